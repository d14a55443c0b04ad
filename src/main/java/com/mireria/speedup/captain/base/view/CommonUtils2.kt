/*
 * Helpers held in a class with no fields: colour formatting, luminance and random colour mixing,
 * GPS and sensor checks through system services, HTML entity decoding, full-width to half-width
 * conversion, and small string and number routines. The methods share no state, so any instance
 * works and calls can come in any order.
 */
package com.mireria.speedup.captain.base.view

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.hardware.SensorManager
import android.location.LocationManager
import android.text.TextUtils
import java.util.Random
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp

class CommonUtils2 {
    private fun getColorString(i: Int, hasAlpha: Boolean, hasSharp: Boolean): String {
        // With alpha, all eight hex digits are printed; without it, the alpha byte is masked off
        // first, so 0xFF112233 gives "112233", or "#112233" when hasSharp is set.
        var colorString = if (hasAlpha) String.format("%08X", i) else String.format("%06X", i and 0xFFFFFF)
        if (hasSharp) {
            colorString = "#$colorString"
        }
        return colorString
    }

    private fun isServiceRunning(context: Context, serviceName: String?): Boolean {
        // A null name returns false without querying the activity manager.
        if (serviceName == null) return false
        val activityManager = context.applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

        for (running in activityManager!!.getRunningServices(Int.MAX_VALUE)) {
            if (running.service.className == serviceName) return true
        }
        return false
    }

    fun calculateXyzLuma(i: Int): Float {
        // Weights the 0–255 channels by 0.2126, 0.7152 and 0.0722, which sum to 1, then divides by
        // 255, so black gives 0 and white gives 1, with green counting most.
        return (0.2126f * Color.red(i) + 0.7152f * Color.green(i) + 0.0722f * Color.blue(i)) / 255f
    }

    fun checkAvailableGps(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val networkEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return networkEnabled
    }

    fun desanitizeFromHtml(sanitizedString: String): String {
        // "&amp;" is decoded last, so "&amp;lt;" ends as "&lt;", not "<".
        return sanitizedString.replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#x2f;", "/")
            .replace("&#39;", "'")
            .replace("&amp;", "&")
    }

    fun fullWidthToHalfWidth(s: String): String {
        // An empty string is returned as is. U+3000 becomes a plain space and U+FF01–U+FF5E map
        // down to "!"–"~", so "Ａ１" becomes "A1".
        if (TextUtils.isEmpty(s)) return s
        val c = s.toCharArray()

        for (i in c.indices) {
            if (c[i] == '\u3000') {
                c[i] = ' '
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                // full-width ASCII forms sit 0xFEE0 above their half-width counterparts
                c[i] = (c[i] - 65248).toChar()
            } else {
                c[i] = c[i]
            }
        }
        return String(c)
    }

    fun generateRandomColor(mix_red: Int, mix_green: Int, mix_blue: Int): Int {
        val random = Random()
        // Each channel averages a random 0–255 value with its mix value; a mix of 255 yields
        // channels from 127 to 255, so the colours come out lighter.
        val red: Int = random.nextInt(256) + mix_red
        val green: Int = random.nextInt(256) + mix_green
        val blue: Int = random.nextInt(256) + mix_blue
        return Color.rgb(red / 2, green / 2, blue / 2)
    }

    fun hasSensor(context: Context, type: Int): Boolean {
        val sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        val sensor = sm!!.getDefaultSensor(type)
        // getDefaultSensor returns null when the device has no sensor of that type, which gives
        // false.
        return sensor != null
    }

    fun htmlEscapeCharsToString(source: String): String {
        var result = source
        if (!TextUtils.isEmpty(source)) {
            // These patterns contain no regex metacharacters, so they match literally. "&amp;" is
            // decoded before "&quot;", so "&amp;quot;" becomes a double quote.
            result = result.replace("&lt;".toRegex(), "<")
            result = result.replace("&gt;".toRegex(), ">")
            result = result.replace("&amp;".toRegex(), "&")
            result = result.replace("&quot;".toRegex(), "\"")
        }
        return result
    }

    fun inverseMercator(d: Double): Double {
        // Maps a Mercator y value back to latitude in radians through 2·atan(e^y) − π/2; 0 maps to
        // 0, and large inputs approach ±π/2.
        val DD: Double = 2 * atan(exp(d)) - PI / 2
        return DD
    }

    fun repeat(_str: String, times: Int): String {
        // A zero or negative count gives an empty string; otherwise ("ab", 3) gives "ababab".
        if (times <= 0) return ""
        val builder = StringBuilder()
        var i = 0
        while (i < times) {
            builder.append(_str)
            ++i
        }
        return builder.toString()
    }

    fun toLong(str: String, default: Long): Long {
        var long = default
        try {
            // Any parse failure, such as "12a", a blank string or a value beyond the Long range,
            // leaves the default in place.
            long = str.toLong()
        } catch (ignored: Exception) {
        }
        return long
    }
}
