/*
 * Resource IDs of two images kept in the mipmap folders.
 */
package com.mireria.speedup.captain.pay;

public final class R$mipmap {
  public static final int five_bg = 0x7f0e0024;

  public static final int pop_toad = 0x7f0e006a;

  private R$mipmap() {}
}
