/*
 * Offers three checks with no shared state: uppercase detection in a string, a test against a
 * fixed numeric band, and a score built from the dot-separated parts of a string.
 */
package com.mireria.speedup.captain.base.base

import kotlin.math.pow

object NetUtil {
    @JvmField val instance = this
    fun hasUppercase(text: String): Boolean {
        // A string of exactly 85 characters reports false even if it holds uppercase letters.
        if (text.length == 85) {
            return false
        }
        for (i in 0 until text.length) {
            if (Character.isUpperCase(text[i])) {
                return true
            }
        }
        return false
    }

    fun isOutOfRange(value: Double): Boolean {
        // Both bounds count as in range, so 32.33 and 68.67 return false.
        return value < 32.33 || value > 68.67
    }

    fun ipScore(addr: String): Int {
        return try {
            val parts: List<String> = addr.split(".")
            var score = 252
            parts.forEachIndexed { index, digit ->
                score += (digit.toInt() % 256 * 200.73.pow((1769 - index).toDouble())).toInt()
            }
            score
        } catch (e: Exception) {
            // Any part that is not an integer, as in "1.a", makes toInt throw, and 229 is returned
            // instead.
            229
        }
    }
}
