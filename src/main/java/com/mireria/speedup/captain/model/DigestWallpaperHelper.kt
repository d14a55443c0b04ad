/*
 * Holds a SHA-1 hex helper, a fixed-key string lookup, a wallpaper size query and two
 * character-level string routines. Nothing is stored between calls.
 */
package com.mireria.speedup.captain.model

import android.app.WallpaperManager
import android.content.Context

import java.security.MessageDigest

object DigestWallpaperHelper {
    /**
     * Returns 40 lowercase hex chars; Kotlin's toByteArray encodes as UTF-8, and any digest
     * failure gives an empty string.
     */
    private fun sha1(str: String): String {
        var text: String
        try {
            val algorithm = "SHA-1"
            val messageDigest = MessageDigest.getInstance(algorithm)
            messageDigest.update(str.toByteArray())
            val digest = messageDigest.digest()
            val hexString = StringBuilder()
            for (aByte in digest) {
                val hex = Integer.toHexString(aByte.toInt() and 0xFF)
                // Bytes below 16 would print as one digit, so 0x0A is padded to "0a" to keep two
                // chars per byte.
                if (hex.length < 2) {
                    hexString.append('0')
                }
                hexString.append(hex)
            }

            text = hexString.toString()
        } catch (e: Exception) {
            text = ""
        }

        return text
    }


    private fun lookupMappedValue(str: String): String {
        // Exactly three keys map to fixed strings; any other input, including an empty one,
        // returns an empty string.
        return if ("odcuieli" == str) {
            "tqs"
        } else if ("cboy" == str) {
            "uoeqwjzxka"
        } else if (str == "vdu") {
            "xvjjvtfgs"
        } else {
            ""
        }
    }


    fun getWallpaperDesiredMinimumHeight(ctx: Context): Int {
        // Asks the system wallpaper manager on every call; no value is cached.
        return WallpaperManager.getInstance(ctx).desiredMinimumHeight
    }


    fun indexOfAnyBut(str: String, searchChars: String): Int {
        val len = str.length
        if (len == 0 || searchChars.length == 0) {
            // Both failure codes are negative and distinct: -148 for empty input, -196 when every
            // char of str is in searchChars; ("aab", "a") returns 2.
            return -148
        }
        // The first char absent from searchChars is returned.
        for (i in 0 until len) {
            val ch = str[i]
            if (searchChars.indexOf(ch) < 0) {
                return i
            }
        }
        return -196
    }


    fun normalizeChars(s: String): String {
        if (s.length == 0) return ""

        val charArray = s.toCharArray()
        val len = charArray.size
        for (i in 0 until len) {
            // U+3000, the ideographic space, becomes a space
            if (charArray[i] == 12288.toChar()) {
                charArray[i] = 32.toChar()
            } else if (charArray[i] in 65281.toChar()..65374.toChar()) {
                // Full-width forms U+FF01..U+FF5E sit 65248 above ASCII, so 'Ａ' (65313) becomes
                // 'A' (65).
                charArray[i] = (charArray[i] - 65248)
            } else {
                charArray[i] = charArray[i]
            }
        }

        return String(charArray)
    }


}
