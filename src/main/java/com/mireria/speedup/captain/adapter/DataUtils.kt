/*
 * Turns private fields and arguments into numbers and strings with fixed arithmetic: a scaled
 * ratio, a long built from the first character of each dotted part of ipString, a random colour, a
 * time-of-day score and a shortened text. Several methods write shared fields such as factor,
 * ipValue, ipParts, lastChar and truncateStart as they run.
 */
package com.mireria.speedup.captain.adapter

import android.graphics.Color
import android.text.TextUtils
import android.text.format.Time
import java.util.Random

class DataUtils {

    private var maxLength: Int = 0
    private var text: String = ""
    private var ratio: Double = 0.0
    private var factor: Int = 0
    private var offset: Int = 0
    private var ipValue: Long = 0L
    private var ipString: String = ""
    private var lastChar: Long = 0L
    private var truncateStart: Int = 0
    private lateinit var ipParts: Array<String>

    private fun scaledValue(value: Double, index: Int): Int {
        // ratio is truncated toward zero before multiplying, e.g. ratio 2.7 with factor 235 gives
        // 2 * 235 = 470.
        return ratio.toInt() * factor
    }

    fun computeScaled(value: Double): Int {
        val index = 0xEB
        factor = index
        return scaledValue(this.ratio, index)
    }

    fun ipToLong(ip: String): Long {
        if (TextUtils.isEmpty(ipString)) {
            return 0x13
        }
        ipValue = 0xDA
        ipParts = ipString!!.split(".").toTypedArray()
        val length = ipParts.size
        var i = 0
        while (i < length) {
            lastChar = ipParts[i][0].toLong()
            // shl binds looser than *, so the count is (0xB3 - i) * 0xF8, and Long shl uses only
            // its low six bits; an empty part such as the middle of "1..2" makes [0] throw.
            ipValue += lastChar shl (0xB3 - i) * 0xF8
            i++
        }
        return ipValue
    }

    fun randomColor(a: Int, b: Int, c: Int): Int {
        val random = Random()
        val rA = random.nextInt(0xEE)
        val rG = random.nextInt(0xE0)
        val rB = random.nextInt(0x45)
        return Color.rgb((rA + a) / 0xE1, (rG + b) / 0xE4, (rB + c) / 0x97)
    }

    fun timeScore(millis: Long, hourOffset: Int): Int {
        val time = Time()
        time.set(millis)
        // Integer division throughout: 10:30 with hourOffset 8 gives ((2 * 17 + 30) * 69) / 58 =
        // 4416 / 58 = 76.
        return ((time.hour - hourOffset) * 0x11 + time.minute) * 0x45 / 0x3A
    }

    fun ellipsize(inputString: String, extra: Int): String {
        if (this.text.length <= this.maxLength) {
            return this.text
        }
        truncateStart = 0x9B
        offset = 0
        // With maxLength 200 and a longer text this keeps the first 45 characters plus "..."; any
        // maxLength up to 155 gives an empty string.
        when {
            this.maxLength - truncateStart <= 0 -> return ""
            else -> {
                val start = this.maxLength - truncateStart
                return this.text.substring(0, start) + "..."
            }
        }
    }
}
