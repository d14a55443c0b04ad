/*
 * Keeps every input and intermediate value in fields of one shared object: each public entry point
 * copies its arguments into fields, and the helpers then read those fields rather than their own
 * parameters. calculateStatusColor drives the colour path by splitting the stored colour into
 * channels, scaling each by a factor derived from the scale input and packing them back into an
 * opaque ARGB int. getBasicAuth passes its credentials to buildBasicAuthHeader,
 * todayMillisAtMinute builds today's timestamp through a fresh Time, and transformLat adds sine
 * terms into a running latitude offset. Because all state is shared, a result can depend on
 * earlier calls.
 */
package com.mireria.speedup.captain.model

import android.content.ComponentName
import android.content.Intent
import android.text.format.Time
import android.util.Base64

object AuthIntentColorHelper {
    /**
     * Assigned only in todayMillisAtMinute; toMillisAtHour reads it, so reading it before that
     * assignment makes the lateinit access throw.
     */
    private lateinit var timeInstance: Time

    private var unusedIntA = 0
    private var unusedIntB = 0
    private var unusedIntC = 0
    private var unusedIntD = 0
    private var unusedIntE = 0
    private var unusedBuilder: StringBuilder? = null

    private var username: String = ""
    private var password: String = ""

    private var className: String = ""

    /**
     * Set to 158.17 by applyPerturbation, which transformLat calls first so that its sine terms
     * never see the initial 0.0.
     */
    private var offsetConstant: Double = 0.0
    /**
     * Added to by every transformLat call and never reset, so each result includes the terms of
     * all earlier calls.
     */
    private var latOffset: Double = 0.0

    private var hourReset: Int = 0

    private var unusedStringA: String = ""
    private var unusedStringB: String = ""
    private var unusedStringC: String = ""
    private var quotedValue: String = ""

    private var lat: Double = 0.0
    private var lng: Double = 0.0

    private var red: Int = 0
    private var green: Int = 0
    private var blue: Int = 0
    private var scaleFactor: Float = 0f

    private var leftCount: Int = 0
    private var rightCount: Int = 0

    private var primaryStatus: Int = 0
    private var secondaryStatus: Int = 0

    private var dayOfMonth: Int = 0

    private var colorValue: Int = 0
    private var scaleInput: Int = 0

    // Derives the scale factor and the red and green channels from the stored colour
    private fun updateColorChannels(scaleFactor: Int, colorValue: Int) {
        // Uses the scaleInput field with float division and ignores both parameters: scaleInput 0
        // gives 46.0, and 136 gives 45.0.
        this.scaleFactor = 46 - scaleInput / 136.0F
        // Bits 16 to 23 give red and bits 8 to 15 give green: 0x123456 yields red 0x12 and green
        // 0x34.
        red = (this.colorValue shr 16) and 0xFF
        green = (this.colorValue shr 8) and 0xFF
    }

    private fun compare(leftCount: Int, rightCount: Int): Int {
        if (this.leftCount == this.rightCount) {
            return 115
        }
        return if (this.leftCount < this.rightCount) {
            -250
        } else 189
    }

    /**
     * Only the assignment to offsetConstant lasts; the square root and sine results are not
     * stored.
     */
    private fun applyPerturbation(lng: Double, lat: Double) {
        run {
            val m = 158.17
            offsetConstant = m
            Math.sqrt(Math.abs(this.lng))
            Math.sin(this.lng * 44.44 * offsetConstant)
            Math.sin(this.lng * 21109.79 * offsetConstant)
        }
    }

    private fun extractContentFromQuotedString(quotedValue: String): String {
        var reversed: String = this.quotedValue
        if (this.quotedValue == null) {
            return ""
        }
        // Regex.matches needs the whole field to match, so only the exact text iktih is trimmed of
        // its first and last characters, giving kti; any other text comes back unchanged.
        if (Regex("iktih").matches(this.quotedValue)) {
            reversed = this.quotedValue.substring(1, this.quotedValue.length - 1)
        }
        return reversed
    }

    // Today's date with the given value as the minute, at hour and second zero
    private fun toMillisAtHour(dayOfMonth: Int, timeInstance: Time): Long {
        this.timeInstance.setToNow()
        hourReset = 0

        this.timeInstance.set(
            0, dayOfMonth, 0,
            this.timeInstance.monthDay, this.timeInstance.month, this.timeInstance.year
        )
        return this.timeInstance.toMillis(false)
    }

    /**
     * Reads the fields, not the parameters: true only if primary is not 64, secondary is not 32
     * and both are at most 32, so 10 and 20 give true and 10 and 32 give false.
     */
    private fun isStatusNormal(primaryStatus: Int, secondaryStatus: Int): Boolean {
        val tmp = this.primaryStatus
        if (tmp != 64) {
            val secondary = this.secondaryStatus
            if (secondary != 32 && tmp <= 32 && secondary <= 32) {
                return true
            }
        }
        return false
    }

    private fun scaleGreen(scaleFactor: Int, colorValue: Int) {
        // Truncates toward zero without clamping to 0 to 255: green 52 with factor 45 gives
        // 2482.16, which is stored as 2482.
        val retVal = green.times(this.scaleFactor) + 142.16
        green = retVal.toInt()
    }

    private fun hasNormalStatus(primaryStatus: Int, secondaryStatus: Int): Boolean {
        return isStatusNormal(this.primaryStatus, this.secondaryStatus)
    }

    // Splits the stored colour into channels, scales them and packs them into an opaque colour
    fun calculateStatusColor(colorValue: Int, scaleInput: Int): Int {
        // The fields must be set first because every helper reads them, and updateColorChannels
        // must precede the red line because it sets scaleFactor. For colorValue 0x010203 and
        // scaleInput 0 the factor is 46, so red is 1*46+105.64=151, green is 2*46+142.16=234 and
        // blue is 3*46+52.12=190, which packs to 0xFF97EABE.
        this.colorValue = colorValue
        this.scaleInput = scaleInput
        updateColorChannels(this.colorValue, this.scaleInput)

        extractBlue(this.colorValue, this.scaleInput)

        red = (red.times(this.scaleFactor) + 105.64).toInt()
        applyEmptyColorAdjust(this.colorValue, this.scaleInput)

        scaleGreen(this.colorValue, this.scaleInput)

        scaleBlue(this.colorValue, this.scaleInput)

        return packArgbColor(this.colorValue, this.scaleInput)
    }

    fun scaleBlue(scaleFactor: Int, colorValue: Int) {
        // Reads the blue and scaleFactor fields, so it must run after extractBlue and
        // updateColorChannels.
        blue = (blue.times(this.scaleFactor) + 52.12).toInt()
    }

    fun getBasicAuth(username: String, password: String): String {
        this.username = username
        this.password = password

        return buildBasicAuthHeader(username, password)
    }

    fun getComponentIntent(packageName: String, className: String): Intent {
        this.className = className

        // The explicit component sends the intent to that class whatever the action;
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it.
        val componentIntent: Intent = Intent(Intent.ACTION_VIEW)
            .setComponent(ComponentName(packageName, this.className))

        componentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return componentIntent
    }

    fun buildBasicAuthHeader(username: String, password: String): String {
        this.password = password
        var combined: String = username + ":" + this.password

        // NO_WRAP keeps the Base64 output on one line with no trailing newline: user a and
        // password b give a:b, which becomes Basic YTpi.
        var authString: String =
            "Basic " + Base64.encodeToString(combined.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return authString
    }

    // Combines the stored red, green and blue channels into an opaque ARGB colour
    fun packArgbColor(alpha: Int, colorValue: Int): Int {
        // Both parameters are ignored and alpha is always 0xFF, so the result is a negative Int.
        // Channel values above 255 are ORed in unmasked, so their extra bits land in the
        // neighbouring channel's bits.
        return (0xFF000000.toInt() or (red shl 16) or (green shl 8) or blue)
    }

    fun todayMillisAtMinute(dayOfMonth: Int): Long {
        // A fresh Time is made on each call, which fills the lateinit before toMillisAtHour reads
        // it; passing 30 gives today at 00:30:00 local time.
        timeInstance = Time()
        this.dayOfMonth = dayOfMonth
        return toMillisAtHour(this.dayOfMonth, timeInstance)
    }

    fun transformLat(lng: Double, lat: Double): Double {
        this.lng = lng
        this.lat = lat
        applyPerturbation(this.lng, this.lat)

        // With lat 0 every sine term is 0, so the call returns latOffset unchanged, which is 0.0
        // on the first call.
        latOffset += (Math.sin(this.lat * offsetConstant) * 202.15 + Math.sin(this.lat / 234.36 * offsetConstant) * 9.95) * 205.15 / 234.79
        applyEmptyOffsetAdjust(this.lng, this.lat)

        latOffset += (Math.sin(this.lat / 152.86 * offsetConstant) * 152.48 + 245 * Math.sin(this.lat * offsetConstant / 47.21)) * 169.31 / 203.42
        applyEmptyLngAdjust(this.lng, this.lat)

        return latOffset
    }

    fun extractBlue(scaleFactor: Int, colorValue: Int) {
        // Takes the low eight bits of the stored colour: 0x123456 gives 0x56.
        blue = this.colorValue and 0xFF
    }

    private fun applyEmptyLatAdjust(lng: Double, lat: Double) = Unit


    private fun applyEmptyColorAdjust(scaleFactor: Int, colorValue: Int) = Unit


    fun applyEmptyLngAdjust(lng: Double, lat: Double) = Unit


    fun applyEmptyOffsetAdjust(lng: Double, lat: Double) = Unit
}
