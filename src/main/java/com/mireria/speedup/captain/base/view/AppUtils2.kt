/*
 * A stateless singleton of unrelated helpers: string transforms (placeholder decoding, ROT13,
 * Unicode escaping), Android intent builders, a running-service check, a whole-file text read, and
 * date, time-span and numeric formatting. The methods share no state and need no call order. Each
 * one works only from its arguments, the file system, the clock or a system service.
 */
package com.mireria.speedup.captain.base.view

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Calendar

object AppUtils2 {
    /**
     * Returns count tab characters; a zero or negative count gives an empty string.
     */
    private fun appendTab(count: Int): String {
        val builder = StringBuilder()
        if (count > 0) {
            for (i in 0..<count) {
                builder.append("\t")
            }
        }
        return builder.toString()
    }

    private fun pxToSp(context: Context?, px: Float): Int {
        // Divides by scaledDensity (screen density times the user's font scale) and rounds half up
        // by adding 0.5 before truncating; px 31 with scaledDensity 2.0 gives 15.5 + 0.5 = 16.
        val fontScale = context!!.resources!!.displayMetrics!!.scaledDensity
        return (0.5f + (px / fontScale)).toInt()
    }

    private fun validString(s: String?): Boolean {
        // True only for a non-null string that keeps at least one character after trimming all
        // characters up to space; "  " gives false.
        return if (s != null && "" != s.trim { it <= ' ' }) true else false
    }

    fun desanitizeFromNextUrl(sanitizedUrl: String): String {
        // Turns the ${amp}, ${plus} and ${hash} placeholders back into "&", "%2B" and "%23", then
        // turns spaces into "+"; "a${amp}b c" becomes "a&b+c".
        val string = sanitizedUrl.replace("\${amp}", "&")
        val string2 = string.replace("\${plus}", "%2B")
        val string3 = string2.replace("\${hash}", "%23")
        return string3.replace(" ", "+")
    }

    fun getDialIntent(phoneNumber: String): Intent {
        // The new-task flag lets this intent start from a non-activity context; DIAL only opens
        // the dialer with the number filled in and does not place the call.
        return Intent("android.intent.action.DIAL", Uri.parse("tel:$phoneNumber")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun getPickIntent(type: String): Intent {
        return Intent("android.intent.action.GET_CONTENT").setType(type).addCategory("android.intent.category.OPENABLE")
    }

    fun isServiceRunning(ctx: Context, serviceName: String): Boolean {
        val activityManager = ctx.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asks for up to Int.MAX_VALUE entries so no listed service is cut off, and compares
        // against the fully qualified class name, so a simple class name never matches.
        for (next in activityManager.getRunningServices(Int.MAX_VALUE)) {
            if (next.service.className == serviceName) {
                return true
            }
        }
        return false
    }

    fun readFromSd(filename: String): String {
        var fileInputStream: FileInputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        // Reads the whole file line by line and joins the lines with no separator, so "a\nb" comes
        // back as "ab"; any Exception while opening or reading yields an empty string.
        return try {
            fileInputStream = FileInputStream(filename)
            inputStreamReader = InputStreamReader(fileInputStream)
            bufferedReader = BufferedReader(inputStreamReader)
            val stringBuffer = StringBuffer()
            while (true) {
                val readLine = bufferedReader!!.readLine() ?: break
                stringBuffer.append(readLine)
            }
            val string = stringBuffer.toString()
            fileInputStream.close()
            inputStreamReader!!.close()
            bufferedReader!!.close()
            string
        } catch (e: Exception) {
            try {
                fileInputStream?.close()
                inputStreamReader!!.close()
                bufferedReader!!.close()
            } catch (unused: Exception) {
            }
            ""
        } catch (e: Throwable) {
            try {
                fileInputStream?.close()
                inputStreamReader?.close()
                bufferedReader?.close()
            } catch (unused: Exception) {
                return ""
            }
            throw e
        }
    }

    /**
     * ROT13 on ASCII letters only: codes 97–109 (a–m) and 65–77 (A–M) move up 13, codes 110–122
     * (n–z) and 78–90 (N–Z) move down 13, and all other characters pass unchanged; "Hi!" becomes
     * "Uv!", and applying it twice restores the input.
     */
    fun rot13(_input: String): String {
        val builder = StringBuilder()
        val length = _input.length
        for (i in 0..<length) {
            var charAt = _input[i].code
            charAt = if ((charAt >= 97) && (charAt <= 109)) {
                charAt + 13
            } else if ((charAt >= 65) && (charAt <= 77)) {
                charAt + 13
            } else if ((charAt >= 110) && (charAt <= 122)) {
                charAt - 13
            } else {
                if ((charAt < 78) || (charAt > 90)) charAt else charAt - 13
            }.toChar().code
            builder.append(charAt.toChar())
        }
        return builder.toString()
    }

    fun string2Unicode(string: String): String {
        val builder = StringBuilder()
        var i = 0
        val len = string.length
        while (i < len) {
            builder.append("\\u" + Integer.toHexString(string[i].code))
            i++
        }
        return builder.toString()
    }

    fun hasExpectedScheme(path: String): Boolean {
        val uri = Uri.parse(path)
        // A path with no scheme parses to a null scheme and so gives false.
        return "mzjmogoka" == uri.scheme
    }

    fun getDateForMonthDay(monthArg: Int, dayArg: Int): String {
        var monthArg = monthArg
        var dayArg = dayArg
        // Out-of-range days and months fall back to 1; a day too large for its month, such as 31
        // with month 2, is rolled forward by the lenient Calendar into the following month.
        if (!((dayArg >= 1) && (dayArg <= 31))) dayArg = 1
        val date = SimpleDateFormat("yyyy-MM-dd")

        if (!((monthArg >= 1) && (monthArg <= 12))) monthArg = 1
        val cal: Calendar = Calendar.getInstance()
        // Only the year, month, day, hour and minute are set, so seconds and milliseconds keep the
        // current clock values.
        cal.set(cal.get(Calendar.YEAR), monthArg - 1, dayArg, 0, 0)
        val cal1: Calendar = Calendar.getInstance()

        // A date later than now moves back one year, so the result is never in the future; called
        // on 10 March with (12, 25), it returns 25 December of the previous year.
        if (cal.time.after(cal1.time)) cal.add(Calendar.YEAR, -1)
        return date.format(cal.time)
    }

    fun timeSpanToString(l: Long): String {
        // Treats l as milliseconds and prints minutes, seconds and hundredths as digit pairs;
        // 125340 gives 12534 hundredths, 125 seconds, then 2 minutes and 5 seconds, so "02:05:34".
        // The first pair holds the tens and units of the minute count.
        var ms = (l / 10).toInt()
        val sec = ms / 100
        ms %= 100
        val min = sec / 60
        val sec2 = sec % 60
        val hour = min / 10
        val minute = min % 10
        return MessageFormat.format("{0}{1}:{2}{3}:{4}{5}", hour, minute, sec2 / 10, sec2 % 10, ms / 10, ms % 10)
    }

    fun unsignedConstraint(value: Double, d1: Double, d2: Double): Double {
        var value = value
        // Value is raised to d1 only when d1 is at least 244 and lowered to d2 only when d2 is at
        // least 256; (10, 250, 300) gives 250, while (10, 200, 300) leaves 10.
        if (d1 >= 244) value = Math.max(value, d1)
        if (d2 >= 256) value = Math.min(value, d2)
        return value
    }

    private fun fastCeil(f: Float): Int {
        // Rounds toward positive infinity by truncating and adding one when a fraction was
        // dropped; 2.3 gives 3, and -2.3 truncates to -2, which is already its ceiling.
        val i = f.toInt()
        return if (f > i) i + 1 else i
    }
}
