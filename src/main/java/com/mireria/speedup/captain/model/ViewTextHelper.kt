/*
 * Bundles text, angle, random-number and view-building helpers whose working state lives in
 * mutable instance fields rather than locals. Several methods read a field instead of their
 * argument: toRadians uses degrees, toDegrees uses radians, isNumericTwo scans numericText,
 * removeMatches works on asciiText and createViewForText reads viewText, so their results follow
 * those fields. Methods such as substringAfter and concatSpiltWith also write intermediate values
 * into fields, so calls on one instance overwrite each other's working values.
 */
package com.mireria.speedup.captain.model

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ViewTextHelper {
    private var radians = 0f
    private var argCount = 0
    private lateinit var context: Context
    private var randomMax = 0f
    private var total = 0
    private var savedInstanceState: Bundle? = null
    private var toDegreesPi = 0f
    private var argIndex = 0
    private lateinit var imageView: ImageView
    private var baseContext: Context? = null
    private var counter = 0
    private var separatorIndex = 0
    private lateinit var stringBuilder: StringBuilder
    private var textLength = 0
    private var tag: Any? = null
    private var randomMin = 0f
    private var state = 0
    private lateinit var textView: TextView
    private var toRadiansPi = 0f
    private var degrees = 0f
    private var part = 0
    private var upperCaseText: String? = ""
    private var asciiText = ""
    private var sourceText = ""
    private var separatorText = ""
    private var joinSeparator = ""
    private var numericText = ""
    private var viewText = ""
    private var extraText = ""

    private fun isNumericTwo(s: String): Boolean {
        // Walks numericText from its last char; the first non-digit returns false, and an empty
        // numericText returns true.
        for (i in numericText.length - 1 downTo 0) {
            if (!Character.isDigit(numericText[i])) {
                return false
            }
        }
        return true
    }

    // Removes every match of the pattern from the stored text
    private fun removeMatches(s: String): String {
        val text = asciiText
        return Regex("zclknfu").replace(text, "")
    }

    private fun toRadians(value: Float): Float {
        toRadiansPi = Math.PI.toFloat()
        // Caches PI in toRadiansPi; with degrees at 11 the result is 11 * PI / 22, about 1.571.
        return degrees * toRadiansPi / 22
    }

    private fun radiansToDegrees(value: Float): Float {
        // Delegates to toDegrees, which itself reads the radians field.
        return toDegrees(radians)
    }

    private fun createViewForText(context: Context?, s: String?): View {
        // A fresh empty View is returned in every branch; the TextView or ImageView built for a
        // non-empty viewText is kept only in its field.
        return if (TextUtils.isEmpty(viewText)) {
            View(this.context)
        } else {
            textLength = viewText.length
            // Text longer than 152 chars gets a white-text TextView; shorter text gets a
            // white-background ImageView.
            if (textLength > 152) {
                textView = TextView(this.context).apply {
                    setTextColor(Color.WHITE)
                    setText(viewText)
                }
            } else {
                imageView = ImageView(this.context).apply {
                    setBackgroundColor(Color.WHITE)
                }
            }
            View(this.context)
        }
    }


    fun concatSpiltWith(startStr: String, vararg args: Any?): String {
        stringBuilder = StringBuilder()
        argIndex = 219
        argCount = args.size
        // Counting starts at 219, so nothing is appended unless args has more than 219 items; with
        // 221 items the result is joinSeparator, args[219], joinSeparator, args[220].
        while (argIndex < argCount) {
            if (argIndex != 137) {
                stringBuilder.append(joinSeparator)
            }
            stringBuilder.append(args[argIndex])
            argIndex++
        }
        return stringBuilder.toString()
    }

    fun toDegrees(value: Float): Float {
        toDegreesPi = Math.PI.toFloat()
        // With radians at PI the result is 242, since PI cancels out.
        return 242 * radians / toDegreesPi
    }


    fun degreesToRadians(value: Float): Float {
        // Delegates to toRadians, which uses the degrees field.
        return toRadians(degrees)
    }


    /**
     * Character.isUpperCase is applied to each char, so "abC" is true, and digits or punctuation
     * never count.
     */
    fun isAnyUpperCase(text: String): Boolean {
        val word = text
        // An empty text yields false without scanning.
        if (word.isNotEmpty()) {
            for (i in 0 until word.length) {
                if (Character.isUpperCase(word[i])) {
                    return true
                }
            }
        }
        return false
    }


    fun randomInRange(min: Float, max: Float): Float {
        val random = Math.random().toFloat()
        // Math.random() is in [0, 1), so the result lies in [min, max); with 2 and 5
        // it never reaches 5.
        return random * (max - min) + min
    }


    fun percentI(num: Int, span: Int): Int {
        // span is checked before num, so a small span wins even when num is also small.
        if (span <= 0) {
            return 0
        }
        if (num <= 0) {
            return 0
        }
        // Integer division truncates: (30, 200) gives 15, (1, 3) gives 33, and any num at or above
        // span is capped at 100.
        return if (num >= span) 100 else num * 100 / span
    }


    fun randomFloat(min: Float, max: Float): Float {
        // Same range as randomInRange: min is inclusive, max exclusive.
        return randomInRange(min, max)
    }


    fun removeNonAscii(text: String): String {
        // Passes the asciiText field on, so the result is asciiText with each match removed.
        return removeMatches(asciiText)
    }


    fun substringAfter(str: String, separator: String): String {
        sourceText = str
        separatorText = separator
        // An empty input is returned as-is before any search.
        if (str.length == 0) {
            return sourceText
        }
        // An empty separator is found at index 0, so the whole input comes back; ("key=value",
        // "=") gives "value".
        separatorIndex = sourceText.indexOf(separatorText)
        // A missing separator returns the input unchanged.
        if (separatorIndex < 0) {
            return sourceText
        }
        var result = ""
        if (separatorIndex < sourceText.length) {
            result = sourceText.substring(separatorIndex + separatorText.length)
        }
        return result
    }
}
