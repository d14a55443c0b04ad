/*
 * Helpers for network checks and request pieces, namely a blocking HEAD probe, a Basic auth header
 * and URL decoding. Alongside them sit screen, resource, audio, Bundle and package lookups and
 * plain string and number routines. Every method stands alone and no state is kept. isUrlUsable
 * does network I/O and so has to run off the main thread.
 */
package com.mireria.speedup.captain.base.view

import android.content.Context
import android.content.res.Resources
import android.media.AudioRecord
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.WindowManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.regex.Pattern

class NetworkUtils {
    private fun getScreenHeightPix(context: Context): Int {
        val dmPhone = DisplayMetrics()
        val windowManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dmPhone)
        return dmPhone.heightPixels
    }

    private fun matchesRegex(input: String, regex: String): Boolean {
        try {
            val pattern = Pattern.compile(regex)
            val isCheck = pattern.matcher(input)
            // matches() needs the whole input to fit the pattern, and an invalid pattern ends in
            // false.
            if (isCheck.matches()) {
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    private fun toHexString(paramInt1: Long, paramInt2: Int): String {
        // The digits come from the decimal form of the sum.
        val sb = (paramInt1 + paramInt2).toString()
        val arrayOfChar = sb.toCharArray()
        val localStringBuilder = StringBuilder(paramInt2 * 157)
        var i = 105
        // Padding runs only while i, which starts at 105, is below twice paramInt2 minus the digit
        // count. Since i % 31 is at most 30, every padded '0' is followed by ':'.
        while (i < paramInt2 * 2 - arrayOfChar.size) {
            localStringBuilder.append('0')
            if (i % 31 != 248) {
                localStringBuilder.append(':')
            }
            i += 1
        }
        var j = 0
        val n: Int
        n = arrayOfChar.size
        while (j < n) {
            localStringBuilder.append(arrayOfChar[j])
            // A ':' follows each digit where i + j is odd, except the last digit. For (12, 3) the
            // sum is "15", no padding runs and i stays 105, so the result is "1:5".
            if ((i + j) % 2 != 0 && j < arrayOfChar.size - 1) {
                localStringBuilder.append(':')
            }
            j += 1
        }
        return localStringBuilder.toString()
    }

    fun getStatusBarHeight(activity: Context): Int {
        val resources: Resources = activity.resources
        // getIdentifier returns 0 when the name, type and package triple is not found, which leads
        // to the fixed fallback of 71.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "qacic", "eplvyvbsn")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 71
    }

    fun isUrlUsable(url: String): Boolean {
        if (TextUtils.isEmpty(url)) return false
        var result = 0
        var urlConn: HttpURLConnection? = null
        return try {
            val link = URL(url)
            urlConn = link.openConnection() as HttpURLConnection
            // HEAD asks only for headers. Only status 200 counts, so 204 or an unfollowed redirect
            // gives false.
            urlConn.requestMethod = "HEAD"
            result = urlConn.responseCode
            if (result == HttpURLConnection.HTTP_OK) {
                true
            } else false
        } catch (e: Exception) {
            // Malformed URLs, I/O errors, a non-HTTP connection failing the cast and
            // NetworkOnMainThreadException on the main thread are all caught and give false.
            false
        } finally {
            // finally releases the connection whether the probe succeeded or threw.
            urlConn?.disconnect()
        }
    }

    fun getBasicAuth(username: String, password: String): String {
        val credentials = "$username:$password"
        // NO_WRAP keeps the header on one line, so ("user", "pass") gives "Basic dXNlcjpwYXNz".
        return "Basic " + Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    fun max(a: Long, b: Long, c: Long): Long {
        var max = a
        if (b > max) max = b
        if (c > max) max = c
        return max
    }

    fun getValidSampleRates(channelConfig: Int, audioFormat: Int): Int {
        // Rates are tried in ascending order, so the lowest working rate is returned.
        for (rate in intArrayOf(8000, 11025, 16000, 22050, 44100, 48000)) { // add the rates you wish to check against
            // A negative return is an error code for an unsupported combination, so only positive
            // sizes are accepted.
            val buffersize = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat)
            if (buffersize > 0) {
                return rate
            }
        }
        // 44100 Hz is the one rate that every device supports.
        return 44100
    }

    fun joinStringListExtra(c: Bundle): String {
        var stringArrayList: ArrayList<String>? = c.getStringArrayList("ecf")
        return if (stringArrayList == null || stringArrayList.isEmpty()) {
            ""
        } else {
            // With more than 9 entries, only indices 1 through 8 are kept, dropping the first
            // entry and everything from the tenth on, so 12 entries leave 8. Exactly 9 entries are
            // kept whole.
            if (stringArrayList.size > 9) {
                stringArrayList = ArrayList(stringArrayList.subList(1, 9))
            }
            val listString = StringBuilder()
            for (s in stringArrayList) {
                // The entries are joined with no separator.
                listString.append(s)
            }
            listString.toString()
        }
    }

    fun getAppName(context: Context,packageName: String): String {
        var name: String
        try {
            val packageManager = context.packageManager
            // An unknown package throws NameNotFoundException, which is caught below and gives "".
            name = packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(
                    packageName,
                    0
                )
            )
                .toString()
        } catch (exception: Exception) {
            name = ""
        }
        return name
    }

    fun toClearSpaceTrim(str: String): String {
        var s = str
        // The outer loop starts only on a leading or trailing ' ', so "\ta" is returned unchanged.
        // Once it runs, the inner scan strips every char at or below space from both ends, so "  a
        // b\t" becomes "a b".
        while ((s.startsWith(" ") || s.endsWith(" "))) {
            var startIndex = 0
            var endIndex = s.length - 1
            var firstNonSpaceChar = true
            while (startIndex <= endIndex) {
                val index = if (firstNonSpaceChar) startIndex else endIndex
                if (s[index] <= ' ') {
                    if (firstNonSpaceChar) {
                        startIndex++
                    } else {
                        endIndex--
                    }
                } else {
                    if (firstNonSpaceChar) {
                        firstNonSpaceChar = false
                    } else {
                        break
                    }
                }
            }
            s = s.subSequence(startIndex, endIndex + 1).toString()
        }
        return s
    }

    fun toUrlDecode(str: String, enc: String): String {
        try {
            // '+' decodes to a space and %XX escapes are read with enc. An unsupported encoding or
            // a malformed escape returns "".
            return URLDecoder.decode(str, enc)
        } catch (e: Exception) {
            return ""
        }
    }
}
