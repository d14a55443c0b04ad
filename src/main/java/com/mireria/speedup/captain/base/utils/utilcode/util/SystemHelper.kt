/*
 * Holds stateless text helpers and a GPS-provider check through the location service; no method
 * keeps state, so calls need no order.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util

import android.content.Context
import android.location.LocationManager
import java.util.Locale
import java.util.regex.Pattern

class SystemHelper {

    fun isGpsEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return gpsEnabled
    }

    fun highlightKeyword(sourceString: String, keyword: String): String {
        if ("" == sourceString.trim { it <= ' ' }) {
            return ""
        }
        //高亮字符串内容不为空时,高亮处理
        return if ("" != keyword.trim { it <= ' ' }) {
            // Regex.escape makes the keyword match literally and escapeReplacement keeps any $ or
            // backslash in it literal, so "a+b" with "+" becomes a<font color="red">+</font>b.
            Regex(Regex.escape(keyword)).replace(
                sourceString,
                Regex.escapeReplacement("<font color=\"red\">$keyword</font>")
            )
        } else sourceString
    }

    fun lowerFirstChar(_str: String): String {
        return if (_str.isNotEmpty()) _str.substring(0, 1).lowercase(Locale.getDefault()) + _str.substring(1) else _str
    }

    fun replaceRegex(text: String, regex: String, replacement: String): String {
        var resultText = ""
        try {
            // DOTALL lets the dot match line breaks; a bad pattern or replacement is swallowed and
            // yields an empty string, not the input.
            resultText = Pattern.compile(regex, Pattern.DOTALL).matcher(text)
                    .replaceAll(replacement)
        } catch (ignored: Exception) {
        }
        return resultText
    }

    fun escapeLike(str: String): String {
        // Slash is the escape mark and is doubled first, so slashes added by later replaces are
        // not doubled again; "50%_" becomes "50/%/_".
        return str.replace("/", "//").replace("'", "''")
            .replace("[", "/[").replace("]", "/]")
            .replace("%", "/%").replace("&", "/&")
            .replace("_", "/_").replace("(", "/(")
            .replace(")", "/)")
    }

    fun joinValues(a: String, b: String, c: String): String = listOf(a, b, c).joinToString(",")

    fun formatValue(value: String): String = value.trim()

    fun readValue(key: String): String = System.getProperty(key) ?: ""
}
