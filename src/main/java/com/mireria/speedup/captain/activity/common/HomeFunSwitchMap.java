/*
 * The static initializer fills the table once, when the class loads, and indexes it by HomeFun
 * ordinal. Clean, Boosts, Cpu and Battery get case numbers 1 to 4, and any other constant keeps
 * the array default of 0.
 */
package com.mireria.speedup.captain.activity.common;

import com.mireria.speedup.captain.model.HomeFun;

// Ordinal-to-case table for switches over HomeFun.
public final class HomeFunSwitchMap {
   /**
    * The length equals the number of HomeFun constants, so every ordinal is a valid index.
    */
   public static final int[] $SwitchMap$com$mireria$speedup$captain$model$HomeFun = new int[HomeFun.values().length];

   static {
      int[] mapping = $SwitchMap$com$mireria$speedup$captain$model$HomeFun;
      int ordinal = HomeFun.Clean.ordinal();
      mapping[ordinal] = 1;
      mapping = $SwitchMap$com$mireria$speedup$captain$model$HomeFun;
      ordinal = HomeFun.Boosts.ordinal();
      mapping[ordinal] = 2;
      mapping = $SwitchMap$com$mireria$speedup$captain$model$HomeFun;
      ordinal = HomeFun.Cpu.ordinal();
      mapping[ordinal] = 3;
      mapping = $SwitchMap$com$mireria$speedup$captain$model$HomeFun;
      ordinal = HomeFun.Battery.ordinal();
      mapping[ordinal] = 4;
   }
}
