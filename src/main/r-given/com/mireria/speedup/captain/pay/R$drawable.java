/*
 * Resource ID of one drawable, a button state selector.
 */
package com.mireria.speedup.captain.pay;

public final class R$drawable {
  public static final int selector_btn_verity = 0x7f080100;

  private R$drawable() {}
}
