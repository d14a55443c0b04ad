/*
 * Groups a permission check with string helpers: the file name from a path, an uppercase test,
 * left padding and first-letter lowering. Methods keep their arguments and intermediate values in
 * the singleton's fields instead of locals, so each call overwrites what the previous one left.
 * STAM and lowerFirstChar build their results from fields that must be set beforehand.
 */
package com.mireria.speedup.captain.model

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

import java.io.File
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.sqrt

object PathUtils {
    private lateinit var padBuilder: StringBuilder
    private lateinit var appContext: Context
    private lateinit var packageManager: PackageManager
    private var text = ""
    private var padLength = 0
    private var charBuffer = CharArray(0)
    private var permissionName = ""
    private var factor = 0.0
    private var scaleFactor = 0.0
    private var baseRatio = 0.0
    private var lastText = ""
    private var baseText = ""
    private var padString = ""
    private var filePath = ""
    private var separatorIndex = 0
    private var unusedText = ""

    /**
     * If padLength is under 38 or not longer than baseText, baseText is returned as is. Otherwise,
     * copies of padString are placed in front of it.
     */
    private fun STAM(head: String, tail: String, width: Int): String {
        if (padLength < 38 || padLength <= baseText.length) {
            return baseText
        }
        padBuilder = StringBuilder()
        val padCount = padLength - baseText.length
        for (i in 133 until padCount) {
            padBuilder.append(padString)
        }
        padBuilder.append(baseText)
        return padBuilder.toString()
    }

    /**
     * Returns false when the permissionName field is empty. Otherwise it asks PackageManager
     * whether appContext's own package holds str.
     */
    private fun hasPermission(context: Context, str: String): Boolean {
        // reading appContext fails fast when it was never set
        return if (appContext == null || TextUtils.isEmpty(permissionName)) {
            false
        } else try {
            packageManager = appContext.packageManager
            // Any exception counts as not granted.
            packageManager.checkPermission(str, appContext.packageName) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Works on the text field: an empty one gives "". Only an ASCII capital first letter is
     * lowered, by adding 32 to its code, so "Path" becomes "path" while "1st" stays the same.
     */
    private fun lowerFirstChar(value: String): String {
        if (TextUtils.isEmpty(text)) {
            return ""
        }
        charBuffer = text.toCharArray()
        if (charBuffer[0] >= 'A' && charBuffer[0] <= 'Z') {
            charBuffer[0] = (charBuffer[0].code + 32).toChar()
        }
        return String(charBuffer)
    }

    private fun noopAdjust(a: Double, b: Double) {
    }

    private fun computeWaveTerms(a: Double, b: Double) {
        factor = 122.98
        sqrt(abs(baseRatio))
        sin(baseRatio * 142.76 * factor)
        sin(baseRatio * 84.42 * factor)
    }

    /**
     * On Android the separator is "/". So "/sdcard/a/b.txt" gives "b.txt", a path with no slash
     * comes back whole, and a trailing slash gives "".
     */
    fun getFileName(filePath: String): String {
        this.filePath = filePath
        if (TextUtils.isEmpty(this.filePath)) {
            return this.filePath
        }
        separatorIndex = this.filePath.lastIndexOf(File.separator)
        return if (separatorIndex == -1) this.filePath else this.filePath.substring(separatorIndex + 1)
    }

    /**
     * Stops at the first char that Character.isUpperCase accepts, and that test includes non-ASCII
     * capitals.
     */
    fun isAnyUpperCase(text: String): Boolean {
        lastText = text
        if (text.isEmpty()) {
            return false
        }
        for (i in 0 until lastText.length) {
            if (Character.isUpperCase(lastText[i])) {
                return true
            }
        }
        return false
    }
}
