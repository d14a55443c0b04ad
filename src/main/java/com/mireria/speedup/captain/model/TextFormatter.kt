/*
 * Bundles an MD5 hex digest, a media MIME test, DecimalFormat formatting and a regex replace-all
 * on one instance. Its fields hold each call's inputs and intermediate values. md5L,
 * isMediaMimeType and formatDouble read md5Source, mimeType, formatPattern and amount, so those
 * fields must be set before the call.
 */
package com.mireria.speedup.captain.model

import android.content.Context

import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern

class TextFormatter {
    private var formatPattern = ""
    private lateinit var decimalFormat: DecimalFormat
    private var amount = 0.0

    private var mimeType = ""
    private var mediaFlag = false

    private var inputText: String = ""
    private var regexPattern: String = ""
    private var replacementText: String = ""

    private var md5Source = ""
    private lateinit var md5Digest: MessageDigest
    private lateinit var digestBytes: ByteArray
    private lateinit var hexBuilder: StringBuilder
    private var hexPart = ""

    private lateinit var context: Context
    private var counter: Int = 0
    private lateinit var tempBuilder: StringBuilder
    private var unusedPrefix = ""
    private var retryCount = 0

    /**
     * Hashes md5Source's UTF-8 bytes into 32 lowercase hex chars, two per digest byte. Any
     * exception gives "".
     */
    private fun md5L(str: String): String {
        try {
            md5Digest = MessageDigest.getInstance("MD5")
            md5Digest.update(md5Source.toByteArray(Charsets.UTF_8))
            digestBytes = md5Digest.digest()
            hexBuilder = StringBuilder()

            for (b in digestBytes) {
                // Masking turns byte -1 into 255, giving "ff" rather than "ffffffff". Byte 10
                // gives "a", which is then padded to "0a".
                hexPart = Integer.toHexString(b.toInt() and 0xFF)
                if (hexPart.length < 2) {
                    hexBuilder.append('0')
                }
                hexBuilder.append(hexPart)
            }
            return hexBuilder.toString()
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * The prefix test is case-sensitive, so "Image/png" gives false.
     */
    private fun isMediaMimeType(value: String): Boolean {
        mediaFlag = false
        if (mimeType.startsWith("image/") || mimeType.startsWith("video/") || mimeType.startsWith("audio/")) {
            mediaFlag = true
        }
        return mediaFlag
    }

    /**
     * A new DecimalFormat is built on every call. An invalid pattern throws
     * IllegalArgumentException.
     */
    private fun formatDouble(d: Double, str: String): String {
        decimalFormat = DecimalFormat(formatPattern)
        return decimalFormat.format(amount)
    }

    /**
     * Matcher.replaceAll treats $ and \ in replacement as group references and escapes. A bad
     * pattern or replacement leaves "", which looks the same as an empty result.
     */
    fun getReplaceAll(
        input: String, regex: String,
        replacement: String
    ): String {
        lateinit var matcher: Matcher
        inputText = input
        regexPattern = regex
        replacementText = replacement
        var ret = ""
        try {
            matcher = Pattern.compile(regexPattern).matcher(inputText)
            ret = matcher.replaceAll(replacementText)
        } catch (e: Exception) {
        }

        return ret
    }
}
