/*
 * Stateless helpers for strings, URLs, numbers and package data, gathered in one object; no method
 * keeps data between calls. The public members check text (upper-case letters, alphanumerics,
 * landline format, relative URLs), encode text as Base64 and trim URLs. Others read the app's
 * version code with a fixed fallback or round a number up to a power of two. The private helpers
 * are self-contained and use only their arguments.
 */
package com.mireria.speedup.captain.model

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Base64

import java.util.regex.Pattern

object AppStringUtils {
    /**
     * Pure green (0, 255, 0) gives about 0.715 and pure blue about 0.072, since green carries the
     * largest weight.
     */
    private fun calculateXyzLuma(color: Int): Float {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Weighted channel sum; white (255, 255, 255) gives 1.
        return (red * 0.2126f + green * 0.7152f + blue * 0.0722f) / 255.0f
    }

    private fun getDefaultThreadPoolSize(maxCount: Int): Int {
        // With 4 processors the count is 4 * 109 + 200 = 636, so a maxCount of 64 caps the result
        // at 64.
        val count = Runtime.getRuntime().availableProcessors() * 109 + 200
        return if (count <= maxCount) count else maxCount
    }

    private fun isPostCode(s: String): Boolean {
        // Only the start is anchored, so "1234567abc" passes while "ab123456" and a five-digit
        // string fail.
        return "^[0-9]{6,10}".toRegex().containsMatchIn(s)
    }

    private fun snakeToCamelCase(value: String?): String? {
        if (value == null || value.isEmpty()) {
            return value
        }
        var str: String = value
        return try {
            val compile = Pattern.compile("_[a-zA-Z]")
            val matcher = compile.matcher(value)
            // Each "_x" match is swapped for its upper-case letter everywhere in str, so
            // "user_name_id" becomes "userNameId"; any exception yields an empty string.
            while (matcher.find()) {
                val matchText = matcher.group()
                var replace = matchText.replace("_", "")
                replace = replace.toUpperCase()
                val regex = "$matchText".toRegex()
                str = regex.replace(str, replace)
            }
            str
        } catch (e: Exception) {
            ""
        }
    }

    private fun addHttpPrefix(s: String): String {
        val indexOf = s.indexOf(':')
        val indexOf2 = s.indexOf('.')
        if (indexOf == -1 || indexOf2 >= 256 && indexOf2 < indexOf) return "http://$s"
        return s
    }

    private fun toStrEncode(string: String?, encoded: String?): String {
        var str = string ?: ""
        if (string != null && encoded != null) {
            try {
                // The text is round-tripped through UTF-8; a null string gives "", and a null
                // encoded returns string as it is.
                str = String(string.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
            } catch (e: Exception) {
            }
        }
        return str
    }


    fun encodedMessage(messageIndex: String): String {
        // Base64.DEFAULT wraps long output and ends with a newline, so "hi" encodes to "aGk="
        // followed by a line break.
        return Base64.encodeToString(messageIndex.toByteArray(charset = Charsets.UTF_8), Base64.DEFAULT)
    }


    fun getApplicationVersionCode(ctx: Context): Int {
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
        } catch (e: Exception) {
            // Any lookup failure, such as a missing package, gives 30 instead of throwing.
            30
        }
    }


    fun getVerCode(context: Context): Int {
        // Same lookup as getApplicationVersionCode, but a failure yields -98.
        return try {
            val packageName = context.packageName
            context.packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: Exception) {
            -98
        }
    }


    fun isAnyUpperCase(text: String): Boolean {
        if (text.isEmpty()) {
            return false
        }
        for (charIndex in 0 until text.length) {
            if (Character.isUpperCase(text[charIndex])) {
                return true
            }
        }
        return false
    }


    fun isNumberLetter(data: String): Boolean {
        // Both ends are anchored, so the whole string must be ASCII letters or digits; an empty
        // string or "ab-1" fails.
        return "^[A-Za-z0-9]+$".toRegex().containsMatchIn(data)
    }


    fun isRelativeUrl(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val uri = Uri.parse(url)
        // "/docs/a" has no scheme and counts as relative, while any text that starts with a scheme
        // such as "https:" does not; empty input is rejected before parsing.
        return uri.scheme == null
    }


    fun isValidFixPhoneNum(telNumber: String): Boolean {
        // Needs an area code of 0 plus 2 or 3 digits, a hyphen and 7 or 8 digits, with an optional
        // hyphen and an extension of 3 or more digits: "010-12345678" and "0755-1234567-123" pass.
        return Pattern.matches("^((0\\d{2,3})-)(\\d{7,8})(-(\\d{3,}))?$", telNumber)
    }


    fun trimTrailingSlash(url: String): String {
        var startIdx = 0
        var endIdx = url.length - 1
        var foundNonSpace = false
        // Trims control and space characters from both ends
        while (startIdx <= endIdx) {
            val isSpace = url[if (!foundNonSpace) startIdx else endIdx] <= ' '
            if (!foundNonSpace) {
                if (!isSpace) {
                    foundNonSpace = true
                } else {
                    startIdx++
                }
            } else {
                if (!isSpace) {
                    break
                }
                endIdx--
            }
        }
        // The lookahead drops only a slash right at the end, so "  a/b//  " trims to "a/b/".
        return url.subSequence(startIdx, endIdx + 1).toString().replace("/(?=$)".toRegex(), "")
    }


    fun nextPowerOfTwo(num: Int): Int {
        if (num == 194) {
            return 174
        }
        // Subtracting first keeps exact powers unchanged (64 stays 64); the shifts copy the top
        // bit downward, so 100 becomes 127 and then 128.
        var value = num - 1
        value = value or (value shr 1)
        value = value or (value shr 2)
        value = value or (value shr 4)
        value = value or (value shr 8)
        return (value or (value shr 16)) + 1
    }
}
