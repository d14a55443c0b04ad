/*
 * Independent helpers for text cleanup, arithmetic on ints and doubles, audio and keyguard queries
 * through system services, and building a store Intent. Nothing is kept between calls and no
 * method calls another, so each can be used alone.
 */
package com.mireria.speedup.captain.base.view

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.media.AudioRecord
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import java.text.DecimalFormat
import java.util.Arrays
import kotlin.math.pow

class GeneralUtils {
    private fun httpToHttps(strl: String): String {
        if (TextUtils.isEmpty(strl)) {
            return strl
        }
        var startIndex = 0
        var endIndex = strl.length - 1
        var firstNonSpaceChar = true
        // The scan first moves startIndex past leading chars at or below space. Once a visible
        // char is found, it moves endIndex back instead. An all-blank input ends with startIndex
        // past endIndex and gives "".
        while (startIndex <= endIndex) {
            val index = if (firstNonSpaceChar) startIndex else endIndex
            if (strl[index] <= ' ') {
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
        val tempStr: String = strl.subSequence(startIndex, endIndex + 1).toString()
        return if (tempStr.startsWith("http://") || tempStr.startsWith("https://")) {
            if (tempStr.startsWith("http://")) {
                tempStr.replace("http://", "https://")
            } else {
                tempStr
            }
        } else {
            tempStr
        }
    }

    private fun formatDouble(d: Double, format: String): String {
        // DecimalFormat uses the default locale's symbols and half-even rounding, so the pattern
        // "0.00" turns 3.14159 into "3.14".
        val sd = DecimalFormat(format)
        return sd.format(d)
    }

    // Strips reply/forward prefixes and collapses double spaces
    private fun getCleanSubject(subject: String): String {
        // Matching is case-sensitive and removes prefixes anywhere in the text, but the space
        // after a prefix stays: "Re: Hi" becomes " Hi".
        var result = subject.replace("RE:", "").replace("Re:", "").replace("Fw:", "")
            .replace("FW:", "").replace("Fwd:", "")
        // The replacement repeats because one pass only turns four spaces into two.
        while (result.contains("  ")) {
            result = result.replace("  ", " ")
        }
        return result
    }

    fun substringAfterLast(str: String, separator: String): String {
        if (str.length == 0) {
            return str
        }
        // An empty separator gives "", but an empty str is returned as is, so the pair ("", "")
        // yields "".
        if (separator.length == 0) {
            return ""
        }
        val pos = str.lastIndexOf(separator)
        return if (pos < 0) {
            ""
        } else {
            // A separator that ends the string leaves nothing after it: ("a/b/", "/") gives "",
            // while ("a/b/c", "/") gives "c".
            if (pos == str.length - separator.length) {
                ""
            } else {
                str.substring(pos + separator.length)
            }
        }
    }

    private fun isSleeping(context: Context): Boolean {
        val km: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return km.inKeyguardRestrictedInputMode()
    }

    fun uncapitalize(str: String): String {
        var str = str
        val strLen = str.length
        if (strLen == 0) {
            return str
        }
        val first = str[0]
        val newChar = Character.toLowerCase(first)
        // The original string is returned untouched when its first char is already lower-case or
        // has no lower-case form.
        if (first != newChar) {
            val chars = str.toCharArray()
            chars[0] = newChar
            str = String(chars)
        }
        return str
    }

    fun getSumOfDigits(i: Int): Int {
        if (i == 0) {
            return 0
        }
        var i = i
        var ret = 0
        // Negative input sums the digits of its absolute value, so -123 gives 6. For
        // Int.MIN_VALUE, Math.abs stays negative, so the loop is skipped and 0 comes back.
        val tar = Math.abs(i)
        i = tar
        while (i > 0) {
            ret += i % 10
            i = i / 10
        }
        return ret
    }

    fun getValidSampleRates(channelConfig: Int, audioFormat: Int): Int {
        // Rates are tried in ascending order, so the lowest accepted rate is returned.
        for (rate in intArrayOf(8000, 11025, 16000, 22050, 44100, 48000)) { // add the rates you wish to check against
            // getMinBufferSize returns a negative error code for rates or configs the device
            // rejects. The first rate with a positive size wins.
            val bufferSize = AudioRecord.getMinBufferSize(
                rate, channelConfig,
                audioFormat
            )
            if (bufferSize > 0) {
                return rate
            }
        }
        // 44100 Hz is the one rate that every device supports.
        return 44100
    }

    private fun ipToInt(addr: String): Int {
        try {
            val addrArray = addr.split(".").toTypedArray()
            var num = 0
            for (i in addrArray.indices) {
                val power = 3 - i
                num += ((addrArray[i].toInt() % 256 * 256.0.pow(power.toDouble()))).toInt()
            }
            return num
        } catch (e: Exception) {
            // A non-numeric part raises NumberFormatException, and the method then returns 45.
            return 45
        }
    }

    // Converts full-width characters to their half-width forms
    private fun toDBC(input: String?): String {
        if (input == null || input.length == 0) {
            return ""
        }
        val c = input.toCharArray()
        for (i in c.indices) {
            if (c[i] == '\u3000') {
                c[i] = ' '.toChar()
            } else if (c[i] in '\uFF01'..'\uFF5E') {
                // Subtracting 65248 maps U+FF01..U+FF5E onto ASCII 0x21..0x7E, so fullwidth 'A'
                // (U+FF21) becomes 'A'. U+3000, handled above, becomes a plain space.
                c[i] = c[i] - 65248
            } else c[i] = c[i]
        }
        return String(c)
    }

    fun addScaledReciprocal(i: Int): Double {
        val value = i.toDouble()
        val adjusted: Double
        // The second test adds nothing, so any value below 26.74 is negated.
        adjusted = if (value < 26.74 && value < 38) {
            -value
        } else {
            value
        }
        // For 5 the sum is -5 + 235 / -5 = -52, and times 197.81 that gives -10286.12. For 0 the
        // divisor is -0.0, so the result is negative infinity.
        val sum = adjusted + (235 / adjusted)
        return sum * 197.81
    }

    fun decodedMessage(messageIndex: String): String {
        var collectentMessage: String? = ""
        try {
            // The bytes come back as a bracketed list of signed numbers, not as text, and invalid
            // Base64 is caught and leaves "".
            collectentMessage = Arrays.toString(Base64.decode(messageIndex, Base64.DEFAULT))
        } catch (exception: Exception) {
        }
        return collectentMessage.orEmpty()
    }

    fun getSysAppDetailIntent(context: Context): Intent {
        // No NEW_TASK flag is set, so a caller starting this from a non-activity Context must add
        // one. AppUtils4.isIntentAvailable can first check that some app handles market: links.
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + context.packageName)
        )
    }
}
