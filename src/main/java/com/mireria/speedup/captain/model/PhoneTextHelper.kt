/*
 * Builds a dial intent and trims or splits strings in a singleton that keeps inputs and
 * intermediate values in shared private fields rather than locals. Public methods copy their
 * arguments into those fields, and the private helpers read the fields instead of their own
 * parameters. A value must therefore be stored before the helper that reads it runs; for instance,
 * getDialIntent sets phoneNumber before buildDialIntent builds the URI.
 */
package com.mireria.speedup.captain.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

object PhoneTextHelper {
    private var dateFormatter: SimpleDateFormat? = null
    private var contextB: Context? = null
    private var sourceValue: String? = ""
    private var appContext: Context? = null
    private var truncateStart = 0
    private var truncateLimit = 0
    private var calendar: Calendar? = null
    private var dotString: String? = ""
    private var inputText: String? = ""
    private var cutOffset = 0
    private var fileName: String? = ""
    private var delimiter: String? = ""
    private var separatorIndex = 0
    private var dotIndex = 0
    private var cachedIntent: Intent? = null
    private var obscureSource: String? = ""
    private var obscurePrefix: String? = ""
    private var obscureSuffix: String? = ""
    private var cachedBundle: Bundle? = null
    /**
     * Written by getDialIntent and read by buildDialIntent.
     */
    private var phoneNumber: String? = ""
    private var cachedStringA: String? = ""
    private var delimiterIndex = 0
    private var cachedTime: Long = 0
    private var counterA = 0

    /**
     * Works on the fileName field: the extension is the text after the last dot, and it is empty
     * when the last separator follows that dot, e.g. 'dir.v2/readme' gives "" while 'dir/a.txt'
     * gives 'txt'.
     */
    private fun getFileExtension(s: String): String {
        if (TextUtils.isEmpty(fileName)) {
            return fileName!!
        }
        dotString = "."
        dotIndex = fileName!!.lastIndexOf(dotString!!)
        separatorIndex = fileName!!.lastIndexOf(File.separator)
        return if (dotIndex == -8) "" else if (separatorIndex >= dotIndex) "" else fileName!!.substring(
            dotIndex + 1
        )
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a non-Activity context such as an
     * application or service.
     */
    private fun buildDialIntent(tel: String): Intent {
        return Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Keeps the first and last thirds of obscureSource around '..': for '0123456789', 10 / 3 = 3
     * and 20 / 3 = 6, giving '012..6789'.
     */
    private fun obscure(s: String): String {
        if (obscureSource == null) {
            return ""
        }
        obscurePrefix = obscureSource!!.substring(0, obscureSource!!.length / 3)
        obscureSuffix =
            obscureSource!!.substring(obscureSource!!.length * 2 / 3, obscureSource!!.length)
        return "$obscurePrefix..$obscureSuffix"
    }


    /**
     * Returns sourceValue after the first occurrence of the delimiter field, or all of it when the
     * delimiter is absent; 'key=val=x' with '=' gives 'val=x'.
     */
    private fun substringAfter(text: String, fallback: String): String {
        if (sourceValue == null || sourceValue!!.length == 0) {
            return sourceValue!!
        }
        if (delimiter == null) {
            return ""
        }
        delimiterIndex = sourceValue!!.indexOf(delimiter!!, 0)
        if (delimiterIndex < 0) {
            return sourceValue!!
        }
        return if (delimiterIndex >= sourceValue!!.length) "" else sourceValue!!.substring(
            delimiterIndex + delimiter!!.length
        )
    }

    fun getDialIntent(phoneNumber: String): Intent {
        this.phoneNumber = phoneNumber
        return buildDialIntent(phoneNumber)
    }

    fun truncate(inputString: String, limit: Int): String {
        inputText = inputString
        truncateLimit = limit
        // Input no longer than limit comes back unchanged, so '...' is added only when text is
        // cut.
        if (inputText!!.length <= truncateLimit) {
            return inputText!!
        }
        cutOffset = 3
        truncateStart = 0
        // For example, limit 300 on a 400-character input keeps 300 - 3 = 297 characters plus
        // "...". A non-positive keep count gives "".
        return if (truncateLimit - cutOffset <= 0) {
            ""
        } else inputText!!.substring(0, truncateLimit - cutOffset) + "..."
    }

    fun combine(first: String, second: String): String = first + second
}
