package com.mireria.speedup.captain.base.permission

import android.content.Context
import java.net.NetworkInterface

/**
 * The Wi-Fi MAC address from the wlan0 interface; Android hides it from apps on newer versions,
 * so the placeholder "02:00:00:00:00:00" comes back then.
 */
object MacAddressHelper {
    fun getMacAddress(context: Context): String {
        try {
            val wlan = NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name == "wlan0" }
            val bytes = wlan?.hardwareAddress
            if (bytes != null && bytes.isNotEmpty()) {
                return bytes.joinToString(":") { String.format("%02X", it) }
            }
        } catch (e: Exception) {
        }
        return "02:00:00:00:00:00"
    }
}
