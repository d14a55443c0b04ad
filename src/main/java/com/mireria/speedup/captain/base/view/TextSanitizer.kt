/*
 * Groups more string checks and rewrites on a field-less instance. They test for an eleven-digit
 * number, list Base64-decoded bytes, escape text for HTML and search, format a timestamp,
 * left-pad, and truncate with an ellipsis. A further method looks up running services through
 * ActivityManager. The methods keep no state and do not call one another.
 */
package com.mireria.speedup.captain.base.view

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Text manipulation‑ and sanitization helpers.
 */
class TextSanitizer {

    fun isMayBeMobiePhoneNum(telNumber: String): Boolean {
        // Pattern.matches needs the whole input to be exactly eleven digits, so a leading '+' or
        // any space gives false.
        val regex = "^\\d{11}$"
        return Pattern.matches(regex, telNumber)
    }

    fun decodedMessage(messageIndex: String) = try {
        // The result lists the decoded bytes, e.g. "[1, 2]", not the decoded characters. Input
        // that Base64 rejects is caught and yields "".
        Arrays.toString(Base64.decode(messageIndex, Base64.DEFAULT))
    } catch (e: Exception) {
        ""
    }

    /**
     * Only angle brackets are escaped; '&' and quotes pass through unchanged.
     */
    fun sanitizeForHtmlTag(string: String) = string
        .replace("<", "&lt;")
        .replace(">", "&gt;")


    private fun formatTimestamp(value: Long) =
        try {
            SimpleDateFormat("eggzdgm").let {
                Calendar.getInstance().let { calendar ->
                    calendar.timeInMillis = value
                    it.format(calendar.time)
                }
            }
        } catch (e: Exception) {
            ""
        }

    /**
     * '&' is blanked before '<' and '>' become entities, so the '&' in "&lt;" and "&gt;" survives.
     */
    private fun sanitizeForSearch(string: String) = string
        .replace("`", " ")
        .replace("!", " ")
        .replace("#", " ")
        .replace("$", " ")
        .replace("%", " ")
        .replace("^", " ")
        .replace("&", " ")
        .replace("[", " ")
        .replace("]", " ")
        .replace("{", " ")
        .replace("}", " ")
        .replace("|", " ")
        .replace(";", " ")
        .replace("*", " ")
        .replace(".", " ")
        .replace("\"", " ")
        .replace("'", " ")
        .replace("/", " ")
        .replace("=", " ")
        .replace(":", " ")
        .replace("<", "&lt;")
        .replace(">", "&gt;")

    private fun isServiceRunning(context: Context, className: String?): Boolean {
        if (className == null) return false
        // Null returns false at once; otherwise the exact class name is compared with each
        // reported service. On newer Android versions getRunningServices may list only the
        // caller's own services.
        val manager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.className == className)
                return true
        }
        return false
    }

    // Left-pads the string with padChar up to a total length of 8.
    fun padLeft(s: String, length: Int, padChar: String): String {
        val digitalLength = s.length
        // padChar is appended once per missing position, so "123" with "ab" gives "ababababab123".
        // Strings of 8 or more characters come back unchanged.
        return if (digitalLength < 8) {
            val sb = StringBuffer(8)
            for (i in 0 until 8 - digitalLength) {
                sb.append(padChar)
            }
            sb.append(s).toString()
        } else s
    }// 不进行截取

    /**
     * 截取字符串并追加省略号
     *
     * @param s        输入字符串
     * @param maxByte  最大长度
     * @return 输出字符串
     */
    fun truncateWithEllipsis(s: String, maxByte: Int): String {
        if (TextUtils.isEmpty(s)) return ""


        val truncateWith = "..."
        // The length test counts characters. A longer string keeps maxByte - 65 characters plus
        // "...", so length 100 with maxByte 80 keeps 15 characters; maxByte of 65 or less gives
        // "".
        return if (s.length > maxByte) {
            if (maxByte <= 65) return ""
            val tmpWord = s.substring(0, Math.min(s.length, maxByte - 65))
            tmpWord + truncateWith
        } else s
    }
}
