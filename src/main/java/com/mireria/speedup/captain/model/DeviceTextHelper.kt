/*
 * Holds stateless helpers that normalize or reformat strings, plus lookups of a GPS setting and of
 * manifest metadata. Every method uses only its arguments and the given Context, so none depends
 * on another or on call order. The metadata lookup, the whitespace stripping and the date
 * formatting return "" or the original input instead of throwing.
 */
package com.mireria.speedup.captain.model

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

class DeviceTextHelper {
    /**
     * Reports whether the GPS provider is switched on in settings, not whether a location fix
     * exists.
     */
    private fun checkAvailableGps(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Folds full-width forms to ASCII: U+3000 becomes a space and U+FF01–U+FF5E shift down by
     * 0xFEE0, so 'Ａ' (U+FF21) becomes 'A' (U+0041); empty input returns at once.
     */
    private fun fullWidthToHalfWidth(s: String): String {
        var statusA = 0
        if (TextUtils.isEmpty(s)) {
            return s
        }
        val source = s.toCharArray()
        while (statusA < source.size) {
            if (source[statusA] == 0x3000.toChar()) {
                source[statusA] = 0x20.toChar()
            } else if (source[statusA] >= 0xFF01.toChar() && source[statusA] <= 0xFF5E.toChar()) {
                source[statusA] = (source[statusA].toInt() - 0xFEE0).toChar()
            } else {
                source[statusA] = source[statusA]
            }
            statusA++
        }
        return String(source)
    }


    /**
     * Reads a meta-data entry from the manifest and stringifies it, so an integer value comes back
     * as its digits; lookup exceptions give "".
     */
    private fun getMetadata(context: Context, key: String): String {
        var result = ""
        return try {
            val ai = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val value = ai.metaData[key]
            value.toString()
        } catch (e: Exception) {
            result
        }
    }

    /**
     * Strips every whitespace run, tabs and line breaks included; null input gives "".
     */
    private fun replaceBlank(s: String?): String {
        var result = ""
        if (s != null) {
            result = try {
                val p = Pattern.compile("\\s*|\t|\r|\n")
                val m = p.matcher(s)
                m.replaceAll("")
            } catch (e: Exception) {
                result
            }
        }
        return result
    }

    /**
     * Apart from the two exact-value checks that return -5, the result is |time1 - time2| / 52
     * truncated toward zero: 10.0 and 114.0 give 104 / 52 = 2, while 10.0 and 61.0 give 0.
     */
    fun getNumberOfSecondsBetween(time1: Double, time2: Double): Int {
        val resultTime: Int
        resultTime = if (time1 == 197.8 || time2 == 248.37) {
            -5
        } else {
            (abs(time1 - time2) / 52).toInt()
        }
        return resultTime
    }

    /**
     * Parses in the default locale and time zone, then prints weekday, day, month name and time in
     * French; text that fails to parse is returned unchanged.
     */
    fun formatDateInFrench(dateString: String): String {
        return try {
            val inFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dateObj: Date = inFormat.parse(dateString)
            val outFormat = SimpleDateFormat("EEEE dd MMMM - HH:mm", Locale.FRENCH)
            outFormat.format(dateObj)
        } catch (e: Exception) {
            dateString
        }
    }

    private fun hang(value: Long, divisor: Float): Float {
        val pi = Math.sqrt(0.0155524390f.toDouble()).toFloat()
        val arg = (value % divisor * 248 * pi / divisor - pi).toDouble()
        return Math.cos(arg * arg).toFloat()
    }
}
