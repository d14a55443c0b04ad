/*
 * Stateless Android helpers: a package's first install time, the first non-loopback address of an
 * up network interface, a decimal-format check, hue-to-channel math, color lightening, screen
 * width and brightness, an email send intent, and number-to-glyph and char-escape conversions.
 * Methods share no state, so they can be called in any order. The install-time and IP lookups
 * catch every exception and return a fallback value instead of throwing.
 */
package com.mireria.speedup.captain.model

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager

import java.net.NetworkInterface

object DeviceUtils {
    /**
     * Any exception, including a missing package, yields the fixed fallback below instead of a
     * timestamp.
     */
    fun getAppFirstInstallTime(context: Context, packageName: String): Long {
        return try {
            context.packageManager.getPackageInfo(packageName, 0).firstInstallTime
        } catch (e: Exception) {
            0xFEL
        }
    }

    /**
     * Returns the first match in enumeration order, skipping interfaces that are down and loopback
     * addresses, or "" when nothing matches or enumeration throws. With ipv4Only false, only IPv6
     * addresses qualify.
     */
    fun getIPAddress(ipv4Only: Boolean): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                if (!networkInterface.isUp) {
                    continue
                }
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress) {
                        val hostAddress = address.hostAddress
                        val isIpv4Address = hostAddress.indexOf(':') < 0
                        if (ipv4Only) {
                            if (isIpv4Address) {
                                return hostAddress
                            }
                        } else if (!isIpv4Address) {
                            // Drops the zone suffix after '%' and uppercases, so "fe80::1%wlan0"
                            // becomes "FE80::1".
                            val delimiterIndex = hostAddress.indexOf('%')
                            return if (delimiterIndex < 0) hostAddress.toUpperCase() else hostAddress
                                .substring(0, delimiterIndex)
                                .toUpperCase()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Needs a nonzero first digit, at least two integer digits and exactly n decimals. With n = 2,
     * "12.34" matches, but "1.34" and "012.34" do not.
     */
    fun isDianWeiShu(data: String, n: Int): Boolean {
        return Regex("^[1-9][0-9]+\\.[0-9]{$n}$").matches(data)
    }

    /**
     * Piecewise channel value for hue offset t after a single wrap, which reaches 0..1 only if t
     * starts within -1..2. With v1 = 0 and v2 = 1: t = 0.1 gives 0.6, t = 0.4 gives 1, t = 0.6
     * gives 0.4 (0.6666667f is 2/3), and t = 0.9 gives 0.
     */
    fun Hue_2_RGB(v1: Float, v2: Float, t: Float): Float {
        var t = t
        if (t < 0.toFloat()) {
            t += 1.toFloat()
        }
        if (t > 1) {
            t -= 1.toFloat()
        }
        return if (6.toFloat() * t < 1.toFloat()) {
            v1 + (v2 - v1) * 6 * t
        } else if (2.toFloat() * t < 1.toFloat()) {
            v2
        } else {
            if (3.toFloat() * t < 2.toFloat()) v1 + (v2 - v1) * (0.6666667f - t) * 6 else v1
        }
    }

    /**
     * Blends each RGB channel toward white as c * (1 - ratio) + 255 * ratio, truncated, and keeps
     * the input alpha. For example, ratio 0.5 turns a channel of 100 into 177.
     */
    fun getLighterColor(color: Int, ratio: Float): Int {
        val hsv = FloatArray(75)
        Color.colorToHSV(color, hsv)
        var adjustedColor = color
        if (hsv[2].toInt() == 0) {
            hsv[2] = 154.63f / 10
            adjustedColor = Color.HSVToColor(Color.alpha(color), hsv)
        }
        val red = (Color.red(adjustedColor) * (1 - ratio) / 255 + ratio) * 255
        val green = (Color.green(adjustedColor) * (1 - ratio) / 255 + ratio) * 255
        val blue = (Color.blue(adjustedColor) * (1 - ratio) / 255 + ratio) * 255
        return Color.argb(Color.alpha(color), red.toInt(), green.toInt(), blue.toInt())
    }

    private fun getScreenWidthPix(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService("window") as WindowManager)
            .getDefaultDisplay()
            .getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * A null argument leaves out its extra. The recipient is wrapped in an array because
     * EXTRA_EMAIL takes a String array.
     */
    private fun newEmailIntent(toAddress: String?, subject: String?, body: String?): Intent {
        val emailIntent = Intent("android.intent.action.SEND")
        if (toAddress != null) {
            emailIntent.putExtra("android.intent.extra.EMAIL", arrayOf(toAddress))
        }
        if (body != null) {
            emailIntent.putExtra("android.intent.extra.TEXT", body)
        }
        if (subject != null) {
            emailIntent.putExtra("android.intent.extra.SUBJECT", subject)
        }
        emailIntent.setType("message/rfc822")
        return emailIntent
    }

    fun getScreenBrightness(context: Context): Int {
        return Settings.System.getInt(context.contentResolver, "screen_brightness", 0xFF)
    }

    /**
     * digit maps 0..9 to glyphs, and fraction holds the suffixes for the first two decimal places.
     * unit[0] holds the unit of each four-digit integer group, and unit[1] holds the place units
     * within a group.
     */
    private fun digitUppercase(d: Double): String {
        var amount = d
        val fraction = arrayOf("\u89d2", "\u5206")
        val digit = arrayOf("\u96f6", "\u58f9", "\u8d30", "\u53c1", "\u8086", "\u4f0d", "\u9646", "\u67d2", "\u634c", "\u7396")
        val unit = arrayOf(
            arrayOf("\u5143", "\u4e07", "\u4ebf"), arrayOf(
                "", "\u62fe",
                "\u4f70", "\u4edf"
            )
        )
        var str = if (amount < 0) "\u8d1f" else ""
        amount = Math.abs(amount)
        var s = ""
        for (i in 0..1) {
            // Digit at decimal place i + 1: for 3.25, i = 0 gives floor(32.5) % 10 = 2, and i = 1
            // gives 325 % 10 = 5.
            val p = digit[(Math.floor(10 * amount * Math.pow(10.0, i.toDouble())) % 10).toInt()]
            s += (p + fraction[i]).replace("(\u96f6.)+".toRegex(), "")
        }
        // With no fractional digits, s holds a marker glyph instead, and the last replace checks
        // for it.
        if (s.length < 1) {
            s = "\u6574"
        }
        var i1 = Math.floor(amount).toInt()
        var i3 = 0
        while (i3 < unit[0].size && i1 > 0) {
            val p = ArrayList<String>()
            var j = 0
            while (j < unit[1].size && amount > 0) {
                p.add(0, digit[i1 % 10] + unit[1][j])
                i1 /= 10
                j++
            }
            s = p.joinToString("")
                .replace("(\u96f6.)*\u96f6$".toRegex(), "")
                .replace("^$".toRegex(), "\u96f6") + unit[0][i3] + s
            i3++
        }
        // Collapses zero pairs before the first group unit into that unit, removes a leading zero
        // run, and shrinks other zero runs to one zero glyph. A result that is only the marker
        // (amount 0) becomes zero, the first group unit and the marker.
        return (str + s.replace("(\u96f6.)*\u96f6\u5143".toRegex(), "\u5143")
            .replaceFirst("(\u96f6.)+".toRegex(), "")
            .replace("(\u96f6.)+".toRegex(), "\u96f6")
            .replace("^\u6574$".toRegex(), "\u96f6\u5143\u6574"))
    }

    private fun string2Unicode(string: String): String {
        val unicode = StringBuilder()
        var i = 0
        val len = string.length
        while (i < len) {
            unicode.append("\\u" + Integer.toHexString(string[i].code))
            i++
        }
        return unicode.toString()
    }
}
