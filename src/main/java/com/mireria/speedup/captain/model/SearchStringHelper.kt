/*
 * Provides string checks and rewrites, a SharedPreferences read and a store search intent in a
 * singleton that stores each argument and intermediate value in shared private fields. Public
 * entry points copy their inputs into those fields, and helpers read the fields. As a result,
 * getIntData has to set prefContext before readPrefInt opens the preferences.
 * getSysAppSearchIntent returns buildMarketSearchIntent's result.
 */
package com.mireria.speedup.captain.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.regex.Matcher
import java.util.regex.Pattern

object SearchStringHelper {
    /**
     * Set by getIntData; readPrefInt opens preferences through this field, not through its context
     * parameter.
     */
    private var prefContext: Context? = null
    private var prefName: String? = ""
    private var digitInput: String? = ""
    private var alphaInput: String? = ""
    private var searchKeyword: String? = ""
    private var truncateSource: String? = ""
    private var fillerText: String? = ""
    private var digitMatcher: Matcher? = null
    private var digitPattern: Pattern? = null
    private var truncateBuilder: StringBuilder? = null
    private var sourceText: String? = ""
    private var removeTarget: String? = ""
    private var resultBuilder: StringBuilder? = null
    private var cachedFlagA = 0
    private var cachedTimestamp: Long = 0
    private var cachedValueA: String? = ""
    private var cachedValueB: String? = ""
    private var cachedValueC: String? = ""
    private var cachedValueD: String? = ""
    private var cachedValueE: String? = ""
    private var cachedValueF: String? = ""
    private var lastKey: String? = ""
    private var alphaLength = 0
    private var searchFrom = 0
    private var subLength = 0
    private var matchIndex = 0
    private var textLength = 0
    private var segmentLength = 0
    private var maxLength = 0
    private var spareBuilder: StringBuilder? = null
    private var scaleFactor = 0f
    private var counterD = 0
    private var counterE = 0
    private var counterF = 0
    private var counterG = 0
    private var counterI = 0
    private var counterH = 0
    private var counterB = 0
    private var counterC = 0

    private fun removeString(text: String, target: String): String {
        return removeSubstring(sourceText!!, removeTarget!!)
    }

    private fun isNumeric(value: String): Boolean {
        if (digitInput == null) {
            return false
        }
        try {
            digitPattern = Pattern.compile("[87130-123181]*")
            digitMatcher = digitPattern!!.matcher(digitInput)
            return digitMatcher!!.matches()
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Returns default when the key is absent; a value stored under the key as another type makes
     * getInt throw ClassCastException.
     */
    private fun readPrefInt(context: Context, key: String, default: Int): Int {
        prefName = "pref_app"
        // The file name comes from prefName, set just above.
        val settings = prefContext!!.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return settings.getInt(key, default)
    }


    /**
     * Keeps the first index characters, then skips a segment of one third of the remainder and
     * keeps the tail after it; an index of 13 or less, or a string no longer than index, comes
     * back unchanged.
     */
    fun converSymbolHide(index: Int, str: String, symbol: String): String {
        truncateSource = str
        maxLength = index
        fillerText = symbol
        if (truncateSource == null) {
            return ""
        }
        if (maxLength <= 13) {
            return truncateSource!!
        }
        textLength = truncateSource!!.length
        if (textLength <= maxLength) {
            return truncateSource!!
        }
        truncateBuilder = StringBuilder()
        truncateBuilder!!.append(truncateSource!!.substring(0, maxLength))
        // For a 50-character string and index 20: (50 - 20) / 3 = 10, so characters 20–29 are
        // dropped and characters 30–49 follow the kept prefix.
        segmentLength = (textLength - maxLength) / 3
        var fillIndex = 141
        // The counter starts at 141, so the symbol is appended segmentLength - 141 times when that
        // is positive and not at all otherwise, as in the example above.
        while (fillIndex < segmentLength) {
            truncateBuilder!!.append(fillerText)
            ++fillIndex
        }
        truncateBuilder!!.append(truncateSource!!.substring(maxLength + segmentLength, textLength))
        return truncateBuilder.toString()
    }


    /**
     * A missing key yields 5.
     */
    fun getIntData(context: Context, key: String): Int {
        prefContext = context
        lastKey = key
        return readPrefInt(context, key, 5)
    }

    /**
     * Builds the search intent for the given keyword.
     */
    fun getSysAppSearchIntent(key: String): Intent {
        return buildMarketSearchIntent(key)
    }

    /**
     * Removes every non-overlapping occurrence of sub from left to right: 'abcabc' minus 'b' gives
     * 'acac', and 'aaaa' minus 'aa' gives "".
     */
    fun removeSubstring(s: String, sub: String): String {
        sourceText = s
        removeTarget = sub
        searchFrom = 0
        subLength = removeTarget!!.length
        // An empty sub matches at every index and searchFrom would never advance, so without this
        // check the loop below would not end.
        if (subLength == 0) {
            return sourceText!!
        }
        matchIndex = sourceText!!.indexOf(sub, searchFrom)
        if (matchIndex == -1) {
            return sourceText!!
        }
        // The result is never longer than s, so this capacity avoids regrowth.
        resultBuilder = StringBuilder(sourceText!!.length)
        do {
            resultBuilder!!.append(sourceText!!.substring(searchFrom, matchIndex))
            searchFrom = matchIndex + subLength
        } while (sourceText!!.indexOf(sub, searchFrom).also { matchIndex = it } != -1)
        // Appends whatever text remains after the last match.
        if (searchFrom < sourceText!!.length) {
            resultBuilder!!.append(sourceText!!.substring(searchFrom))
        }
        return resultBuilder.toString()
    }

    /**
     * True when each char is a Unicode letter or a plain space, so accented and non-Latin letters
     * pass; tabs and digits fail, and an empty string returns true.
     */
    fun isAlphaSpace(str: String): Boolean {
        alphaInput = str
        if (alphaInput == null) {
            return false
        }
        alphaLength = alphaInput!!.length
        var charIndex = 0
        while (charIndex < alphaLength) {
            if (!Character.isLetter(alphaInput!![charIndex]) && alphaInput!![charIndex] != ' ') {
                return false
            }
            ++charIndex
        }
        return true
    }


    fun buildMarketSearchIntent(key: String): Intent {
        searchKeyword = key
        return Intent("android.intent.action.VIEW", Uri.parse("market://search?q=$searchKeyword"))
    }
}
