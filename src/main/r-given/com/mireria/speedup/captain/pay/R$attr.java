/*
 * Resource IDs for two custom attributes, a background colour and a corner radius, used by a
 * rounded view group.
 */
package com.mireria.speedup.captain.pay;

public final class R$attr {
  public static final int round_bgcolor = 0x7f040216;

  public static final int round_radius = 0x7f040217;

  private R$attr() {}
}
