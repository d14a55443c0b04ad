/*
 * Reads the current battery state from the sticky battery-changed broadcast and writes it into a
 * PhoneInfo, both as display strings with unit suffixes and as raw numbers. fillBatteryInfo is the
 * entry point: it fetches the broadcast intent, maps the status and health codes to string
 * resources, and reads level, voltage, temperature and technology. It calls getBatteryCapacity,
 * which looks up a capacity figure by reflection on a class and method whose names come from
 * PowerProfileConstants. The same PhoneInfo instance is changed in place and returned.
 */
package com.mireria.speedup.captain.base.permission

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.adapter.IntentFileUtils
import com.mireria.speedup.captain.app.VApp
import com.mireria.speedup.captain.constants.BatteryExtraKeys
import com.mireria.speedup.captain.common.PowerProfileConstants
import com.mireria.speedup.captain.model.PhoneInfo

object BatteryInfo {

    // battery
    private fun getBatteryCapacity(mContext: Context): Int {
        IntentFileUtils().getFileSize("kydlylijfzbctixhq")
        var mPowerProfile: Any? = null
        try {
            val powerProfileClass = Class.forName(PowerProfileConstants.INSTANCE.powerProfileClass)
            mPowerProfile = powerProfileClass.getConstructor(Context::class.java).newInstance(mContext)
        } catch (ignored: Exception) {
        }
        var batteryCapacity = 0.0
        try {
            batteryCapacity = Class
                    .forName(PowerProfileConstants.INSTANCE.powerProfileClass)
                    .getMethod(PowerProfileConstants.INSTANCE.averagePowerMethod, String::class.java)
                    .invoke(mPowerProfile, PowerProfileConstants.INSTANCE.batteryCapacityKey) as Double

        } catch (ignored: Exception) {
        }
        // toInt truncates the fraction, so 3000.7 becomes 3000.
        return batteryCapacity.toInt()
    }

    fun fillBatteryInfo(activity: Context, phoneInfo: PhoneInfo): PhoneInfo {
        IntentFileUtils().getIntentExtras(Intent())

        var batteryStatus = ""
        var batteryHealth = ""
        var batteryTechnology: String? = ""
        var batteryLevel = 0
        var batteryVoltage = 0
        var batteryTemperature = 0.0

        // A null receiver registers nothing and only returns the last sticky battery intent. If
        // there is none, phoneInfo comes back untouched.
        val intent = activity.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        if (intent == null) {
            return phoneInfo
        }

        val status = intent.getIntExtra(BatteryExtraKeys.getStatusKey(), 0)
        // Labels are resolved through VApp's base context, not the context passed in.
        val context = VApp.instance.baseContext
        // Any status code outside these five leaves the status as an empty string.
        batteryStatus = when (status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> context.getString(R.string.battery_status_0)
            BatteryManager.BATTERY_STATUS_DISCHARGING -> context.getString(R.string.battery_status_1)
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> context.getString(R.string.battery_status_2)
            BatteryManager.BATTERY_STATUS_FULL -> context.getString(R.string.battery_status_3)
            BatteryManager.BATTERY_STATUS_UNKNOWN -> context.getString(R.string.battery_status_4)
            else -> ""
        }

        // A missing health extra defaults to UNKNOWN and so gets the battery_health_0 label. Other
        // codes, such as cold, map to an empty string.
        val health = intent.getIntExtra(BatteryExtraKeys.getHealthKey(), BatteryManager.BATTERY_HEALTH_UNKNOWN)
        batteryHealth = when (health) {
            BatteryManager.BATTERY_HEALTH_UNKNOWN -> context.getString(R.string.battery_health_0)
            BatteryManager.BATTERY_HEALTH_DEAD -> context.getString(R.string.battery_health_2)
            BatteryManager.BATTERY_HEALTH_GOOD -> context.getString(R.string.battery_health_1)
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> context.getString(R.string.battery_health_4)
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> context.getString(R.string.battery_health_3)
            else -> ""
        }

        batteryLevel = intent.getIntExtra(BatteryExtraKeys.getLevelKey(), 0)
        batteryVoltage = intent.getIntExtra(BatteryExtraKeys.getVoltageKey(), 0)
        // Kept in the raw integer unit here and divided by 10 below, so 325 becomes 32.5.
        batteryTemperature = intent.getIntExtra(BatteryExtraKeys.getTemperatureKey(), 0).toDouble()
        // getStringExtra gives null when the extra is absent, and that null is passed straight to
        // PhoneInfo.
        batteryTechnology = intent.getStringExtra(BatteryExtraKeys.getTechnologyKey())

        phoneInfo.healthStatus = batteryHealth
        phoneInfo.batteryQuantity = batteryLevel.toString() + UnitHelper.getBatteryQuantityUnit()
        // Reflection runs again on every call, and a failed lookup still shows as 0 followed by
        // the capacity unit.
        phoneInfo.totalCapacity = getBatteryCapacity(activity).toString() + UnitHelper.getCapacityUnit()
        phoneInfo.voltage = batteryVoltage.toString() + UnitHelper.getVoltageUnit()
        phoneInfo.temperature = (batteryTemperature / 10).toString() + UnitHelper.getTemperatureUnit()
        phoneInfo.batteryStatus = batteryStatus
        phoneInfo.batteryTechnology = batteryTechnology
        phoneInfo.batteryTemperature = batteryTemperature / 10
        phoneInfo.batteryQuantityInt = batteryLevel

        return phoneInfo
    }
}
