/*
 * Layout resource ID for the pay dialog screen.
 */
package com.mireria.speedup.captain.pay;

public final class R$layout {
  public static final int pay_dialog = 0x7f0c00d5;

  private R$layout() {}
}
