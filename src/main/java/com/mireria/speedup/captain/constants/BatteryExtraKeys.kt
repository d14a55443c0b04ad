package com.mireria.speedup.captain.constants

import android.os.BatteryManager

/**
 * Extra names of the sticky ACTION_BATTERY_CHANGED intent.
 */
object BatteryExtraKeys {
    fun getStatusKey(): String = BatteryManager.EXTRA_STATUS
    fun getHealthKey(): String = BatteryManager.EXTRA_HEALTH
    fun getLevelKey(): String = BatteryManager.EXTRA_LEVEL
    fun getVoltageKey(): String = BatteryManager.EXTRA_VOLTAGE
    fun getTemperatureKey(): String = BatteryManager.EXTRA_TEMPERATURE
    fun getTechnologyKey(): String = BatteryManager.EXTRA_TECHNOLOGY
}
