/*
 * View IDs for a pay button and a price text view in the dialog layout.
 */
package com.mireria.speedup.captain.pay;

public final class R$id {
  public static final int payBtn = 0x7f0901e8;

  public static final int priceTv = 0x7f0901f6;

  private R$id() {}
}
