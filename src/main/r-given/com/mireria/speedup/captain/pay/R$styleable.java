/*
 * Attribute array for the rounded view group, with index constants into it.
 */
package com.mireria.speedup.captain.pay;

public final class R$styleable {
  public static final int LRoundRectViewGroup_round_bgcolor = 0;
  public static final int LRoundRectViewGroup_round_radius = 1;

  /**
   * The order matters: index 0 must match the colour attribute and index 1 the radius, as in
   * R$attr.
   */
  public static final int[] LRoundRectViewGroup = {
    0x7f040216, 0x7f040217
  };

  private R$styleable() {}
}
