package com.mireria.speedup.captain.model

import android.content.Context
import android.text.TextUtils
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.base.base.DebugLog
import com.mireria.speedup.captain.base.permission.BatteryInfo
import com.mireria.speedup.captain.helper.NotificationHelper2
import com.mireria.speedup.captain.lib.bus.out.SettingsFacade
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Holder of device details, mostly display strings that stay null until filled. getCpuTem and
 * getRealCpuTem read only batteryTemperature after BatteryInfo.fillBatteryInfo has filled a fresh
 * instance.
 */
class PhoneInfo {
    var androidVer: String? = null
    var model: String? = null
    var imei: String? = null
    var product: String? = null
    var cpuName: String = ""
    var cores: String? = null
    var minClock: String? = null
    var maxClock: String? = null
    var currentClock: String? = null
    var ram: String? = null
    var usedRam: String? = null
    var space: String? = null
    var usedSpace: String? = null
    var frontCamera: String? = null
    var rearCamera: String? = null
    var resolution: String? = null
    var dpi: String? = null
    var gpuName: String? = null
    var gpuManufacturer: String? = null
    var minc: Int = 0
    var maxc: Int = 0
    var curc: Int = 0
    var screenLuminance: String? = null
    var multiTouch: String? = null
    var size: String? = null
    var wifiConnect: String? = null
    var wifiMac: String? = null
    var gps: String? = null
    var healthStatus: String? = null
    var batteryQuantity: String? = null
    var batteryQuantityInt: Int = 0
    var totalCapacity: String? = null
    var voltage: String? = null
    var temperature: String? = null
    var batteryStatus: String? = null
    var batteryTechnology: String? = null
    /**
     * Stays 0.0 unless filled, in which case the 20.0 floor in getCpuTem and getRealCpuTem decides
     * the result.
     */
    var batteryTemperature: Double = 0.toDouble()

    /**
     * Leaves out cpuName, the gpu fields, minc/maxc/curc, size, batteryQuantityInt and
     * batteryTemperature.
     */
    override fun toString(): String {
        return "PhoneInfo{" +
                "androidVer='" + androidVer + '\''.toString() +
                ", model='" + model + '\''.toString() +
                ", imei='" + imei + '\''.toString() +
                ", product='" + product + '\''.toString() +
                ", cores='" + cores + '\''.toString() +
                ", minClock='" + minClock + '\''.toString() +
                ", maxClock='" + maxClock + '\''.toString() +
                ", currentClock='" + currentClock + '\''.toString() +
                ", ram='" + ram + '\''.toString() +
                ", usedRam='" + usedRam + '\''.toString() +
                ", space='" + space + '\''.toString() +
                ", usedSpace='" + usedSpace + '\''.toString() +
                ", forntCamera='" + frontCamera + '\''.toString() +
                ", rearCamera='" + rearCamera + '\''.toString() +
                ", resolution='" + resolution + '\''.toString() +
                ", dpi='" + dpi + '\''.toString() +
                ", screenLuminance='" + screenLuminance + '\''.toString() +
                ", multiTouch=" + multiTouch +
                ", wifiConnect=" + wifiConnect +
                ", wifiMac='" + wifiMac + '\''.toString() +
                ", gps=" + gps +
                ", healthStatus='" + healthStatus + '\''.toString() +
                ", batteryQuantity='" + batteryQuantity + '\''.toString() +
                ", totalCapacity='" + totalCapacity + '\''.toString() +
                ", voltage='" + voltage + '\''.toString() +
                ", temperature='" + temperature + '\''.toString() +
                ", batteryStatus='" + batteryStatus + '\''.toString() +
                ", batteryTechnology='" + batteryTechnology + '\''.toString() +
                '}'.toString()
    }


    companion object {
        /**
         * Copies only the camera fields, and only when they are non-empty in from, so an empty
         * value never overwrites a known one in to.
         */
        fun copy(from: PhoneInfo, to: PhoneInfo) {
            if (!TextUtils.isEmpty(from.frontCamera)) {
                to.frontCamera = from.frontCamera
            }
            if (!TextUtils.isEmpty(from.rearCamera)) {
                to.rearCamera = from.rearCamera
            }
        }

        /**
         * Derived from battery temperature. It is scaled by 1.2, or by 1.5 while the device is
         * idle, floored at 20.0, and then reduced by an offset that fades out over the hour after
         * the last Cpu function time.
         */
        fun getCpuTem(context: Context): String {
            val phoneInfo = PhoneInfo()
            BatteryInfo.fillBatteryInfo(context, phoneInfo)
            var rootTem = 1.2f
            if (SettingsFacade.isDeviceIdle()) {
                rootTem = 1.5f
            }

            val restTime = System.currentTimeMillis() - AppPrefs.getFunTime(NotificationHelper2.NotifyType.Cpu)
            // Example: getTemOff() = 5 and restTime = 30 min gives 5 * (1 - 0.5) = 2.5. After 60
            // min or more the inner max makes it 0, and the outer max keeps it from going
            // negative.
            val temOff = Math.max(0.0f, AppPrefs.getTemOff() * Math.max(0.0f, 1.0f - (restTime / (60.0f * 60.0f * 1000))))

            // Example: 30.0 * 1.2 = 36.0, minus 2.5 gives 33.5. The floor is applied before the
            // offset, so the result can go below 20.
            val tem = Math.max(20.0, phoneInfo.batteryTemperature * rootTem) - temOff
            DebugLog.instance.log("offoffoffoff", "TEM: $temOff")
            // The en-US locale keeps '.' as the decimal separator on every device. The pattern
            // gives exactly one decimal, e.g. "33.5".
            var format = NumberFormat.getNumberInstance(Locale("en", "US"))as DecimalFormat
            format.applyPattern("##0.0")
            var str = format.format(tem)
            return str
        }

        /**
         * Same derivation with a fixed 1.5 factor and no time-based offset.
         */
        fun getRealCpuTem(context: Context): String {
            val phoneInfo = PhoneInfo()
            BatteryInfo.fillBatteryInfo(context, phoneInfo)
            val rootTem = 1.5f
            val tem = Math.max(20.0, phoneInfo.batteryTemperature * rootTem)
            var format = NumberFormat.getNumberInstance(Locale("en", "US"))as DecimalFormat
            format.applyPattern("##0.0")
            var str = format.format(tem)
            return str
        }
    }
}
