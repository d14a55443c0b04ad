package com.mireria.speedup.captain.base.permission

/**
 * Unit suffixes for the phone-info and battery figures.
 */
object UnitHelper {
    fun getBatteryQuantityUnit(): String = "%"
    fun getCapacityUnit(): String = "mAh"
    fun getVoltageUnit(): String = "mV"
    fun getTemperatureUnit(): String = "℃"
    fun getFreqUnit(): String = "MHz"
    fun getUnitSuffix(): String = getFreqUnit()
}
