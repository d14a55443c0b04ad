/*
 * Holds string and number helpers on an instance with no fields. They convert to full width, check
 * for alphanumeric or integer text, encode Base64, join names, upper-case a slice, and compute a
 * guarded ratio. Apart from chooseValue reading the SDK level, each method depends only on its
 * arguments, so calls are independent.
 */
package com.mireria.speedup.captain.base.view

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import java.util.Locale

/**
 * Text manipulation‑ and sanitization helpers.
 */
class TextHelper {

    // Converts half-width ASCII characters to their full-width forms.
    fun toSBC(s: String): String {
        // Space is mapped to 12288 on its own because it lies outside '!'..'~'. Every other
        // printable ASCII character moves up by 65248, e.g. 'A' (65) becomes 65313, and all other
        // characters stay as they are.
        if(s.length == 0) return ""
        val c = s.toCharArray()
        for (i in 0 until c.size) {
            if (c[i] == ' ') {
                c[i] = 12288.toChar()
                continue
            }

            if (c[i] >= '!' && c[i] <= '~') {
                c[i] = (c[i].code + 65248).toChar()
            } else c[i] = c[i]
        }
        return String(c)
    }

    /**
     * 字母和数字
     */
    private fun isAlphanumeric(str: String?): Boolean {
        // Null is false, while an empty string is true because the loop finds nothing to reject.
        // Character.isLetterOrDigit also accepts non-ASCII letters and digits.
        if (str == null) {
            return false
        }
        val sz = str.length
        for (i in 0 until sz) {
            if (!Character.isLetterOrDigit(str[i])) {
                return false
            }
        }
        return true
    }

    private fun isInteger(input: String?): Boolean {
      return  try {
            // The !! throws on null, and the catch turns that into false just like a parse
            // failure. Text beyond the Int range, such as "2147483648", is also false.
            Integer.parseInt(input!!)
            true
        } catch (e: Exception) {
          false
        }

    }

    fun encodedMessage(messageIndex: String): String {
        val b1 = messageIndex.toByteArray(Charsets.UTF_8)
        // Base64.DEFAULT wraps lines and ends the output with a newline.
        return Base64.encodeToString(b1, Base64.DEFAULT)
    }

    /**
     * 得到名字[first,last]
     */
    fun getName(firstName: String, lastName: String): String {
        var personName = ""
        // Two non-empty parts are joined by one space; a single non-empty part is returned alone,
        // and two empty parts give "".
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            personName = "$firstName $lastName"
        } else if (TextUtils.isEmpty(firstName)) {
            if (!TextUtils.isEmpty(lastName)) {
                personName = lastName
            }
        } else {
            personName = firstName
        }
        return personName
    }

    /**
     * capitalizeStringTwo("asdfs",0,2)
     */
    @SuppressLint("DefaultLocale")
    fun capitalizeStringTwo(string: String, start: Int, end: Int): String {
        // The slice from start up to end, exclusive, is upper-cased in the default locale, so
        // "asdfs", 0, 2 gives "ASdfs". Because end must be below the length, a slice reaching the
        // last character returns "".
        if (TextUtils.isEmpty(string) || start >= string.length||end>=string.length)
            return ""

        return StringBuilder().append(string.substring(0, start)).append(string.substring(start, end).uppercase(Locale.getDefault())).append(
            string.substring(end)
        )
            .toString()
    }


    private fun percentF2(i: Int, i2: Int): Float {
        // A non-positive divisor or dividend yields 0f, so the result is never negative or
        // infinite; e.g. (3, 4) gives 0.75.
        if (i2 <= 0) return 0f
        return if (i <= 0) 0f
        else i / i2.toFloat()
    }


    fun chooseValue(wifiNetworkSpecifier: Boolean): Double =
        (if (Build.VERSION.SDK_INT < 80) 3 else 192).let {
            if (it <= -1073741824 || !wifiNetworkSpecifier)
                231.39
            else 120.62
        }

    private fun asin(f: Float): Float {
        val square = f * f
        // The result is f times a ratio of polynomials in f squared. It is therefore odd, with
        // asin(-f) equal to -asin(f), and 0 maps to 0.
        return f * ((-107.5f * square + -102.52f) * square + 114.0f) / (((-50.38f * square) + -154.73f) * square + 190.0f)
    }
}
