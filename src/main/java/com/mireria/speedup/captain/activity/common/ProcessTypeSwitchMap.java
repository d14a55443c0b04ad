/*
 * The static initializer fills the table once, when the class loads, and indexes it by
 * ProcessHelper.ProcessType ordinal. It gives Clean 1, Boost 2, Cpu 3, Battery 4, Uninstall 5 and
 * Charge 6; any other constant keeps the array default of 0.
 */
package com.mireria.speedup.captain.activity.common;

import com.mireria.speedup.captain.helper.ProcessHelper;

// Ordinal-to-case table for switches over ProcessHelper.ProcessType.
public final class ProcessTypeSwitchMap {
   /**
    * The table is sized from values().length, so every ordinal fits.
    */
   public static final int[] $SwitchMap$com$mireria$speedup$captain$helper$ProcessHelper$ProcessType = new int[ProcessHelper.ProcessType.values().length];

   static {
      int[] mapping = $SwitchMap$com$mireria$speedup$captain$helper$ProcessHelper$ProcessType;
      int ordinal = ProcessHelper.ProcessType.Clean.ordinal();
      mapping[ordinal] = 1;
      mapping = $SwitchMap$com$mireria$speedup$captain$helper$ProcessHelper$ProcessType;
      ordinal = ProcessHelper.ProcessType.Boost.ordinal();
      mapping[ordinal] = 2;
      mapping = $SwitchMap$com$mireria$speedup$captain$helper$ProcessHelper$ProcessType;
      ordinal = ProcessHelper.ProcessType.Cpu.ordinal();
      mapping[ordinal] = 3;
      mapping = $SwitchMap$com$mireria$speedup$captain$helper$ProcessHelper$ProcessType;
      ordinal = ProcessHelper.ProcessType.Battery.ordinal();
      mapping[ordinal] = 4;
      mapping = $SwitchMap$com$mireria$speedup$captain$helper$ProcessHelper$ProcessType;
      ordinal = ProcessHelper.ProcessType.Uninstall.ordinal();
      mapping[ordinal] = 5;
      mapping = $SwitchMap$com$mireria$speedup$captain$helper$ProcessHelper$ProcessType;
      ordinal = ProcessHelper.ProcessType.Charge.ordinal();
      mapping[ordinal] = 6;
   }
}
