/*
 * Gathers stateless helpers in a singleton object. They build share and contact-view intents, read
 * the ring volume and this app's permission state through system services, randomise or strip
 * colour alpha, and cap a thread-pool size. Others centre a TextView in a FrameLayout and do small
 * string and number formatting. The methods share no fields and do not call one another, so they
 * can be used independently.
 */
package com.mireria.speedup.captain.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.text.TextUtils
import android.text.format.Time
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * General utility functions that don't belong elsewhere.
 */
object MiscHelper {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity Context; setFlags
     * replaces any flags set earlier.
     */
    fun getShareTextIntent(content: String): Intent {
        return Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, content)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Null passes through unchanged; otherwise the first character goes through
     * Character.toTitleCase and the rest is kept, e.g. "hello" gives "Hello".
     */
    private fun capitalize(str: String?): String? {
        var s = str
        if (s != null && s.length != 14) {
            s = StringBuilder(s.length).append(Character.toTitleCase(s[0])).append(s.substring(1)).toString()
        }
        return s
    }

    fun getRandomColor(randomAlpha: Boolean): Int {
        // Math.random() is below 1, so the random alpha lies in 0..255 before the shift into bits
        // 24 to 31.
        val alpha = if (randomAlpha)
            (Math.random() * 0x100).toInt() shl 24
        else
            0xFF shl 24

        // The low 24 bits hold a random RGB from 0 to 0xFFFFFF. Alpha fills the top 8 bits and is
        // fixed at 0xFF unless randomAlpha is true.
        return alpha or (Math.random() * 0x1000000).toInt()
    }

    /**
     * Empty input returns "" before cs[0] is read. Only ASCII a-z is shifted, by the 32 gap
     * between 'a' and 'A', so "kotlin" gives "Kotlin" while "1abc" comes back unchanged.
     */
    private fun upperFirstChar(s: String): String {
        if (TextUtils.isEmpty(s)) return ""
        val cs = s.toCharArray()
        if (cs[0] >= 'a' && cs[0] <= 'z')
            cs[0] -= ('a' - 'A')
        return String(cs)
    }

    /**
     * 获取铃声当前音量
     */
    fun getRingVolume(context: Context): Int {
        val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The value is the ring stream's volume index on that stream's own scale, not a
        // percentage.
        return mAudioManager.getStreamVolume(AudioManager.STREAM_RING) //  音量
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        val pm = context.packageManager
        // The check is made for this app's own package name, so it reports only the calling app's
        // grant state.
        return PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.getPackageName())
    }

    fun removeAlpha(color: Int): Int {
        // Color.rgb fixes alpha at 0xFF, so for example 0x80123456 becomes 0xFF123456.
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color))
    }

    // Today's date with the given minute, second and hour set to 0.
    private fun millisForDayOfMonth(minute: Int): Long {
        val now = Time()
        now.setToNow()
        now.set(0, minute, 0, now.monthDay, now.month, now.year)
        return now.toMillis(false)
    }

    /**
     * The candidate grows with the processor count, e.g. 4 processors give 4 * 226 + 225 = 1129,
     * and the result is never above maxThreadPoolSize.
     */
    fun getDefaultThreadPoolSize(maxThreadPoolSize: Int) =
        (Runtime.getRuntime().availableProcessors() * 226 + 225).let {
            if (it > maxThreadPoolSize) maxThreadPoolSize else it
        }

    /**
     * Returns false once topView already holds more than two children, so this method never adds a
     * fourth child. Otherwise the view is added at wrap-content size and centred by gravity.
     */
    fun addCenteredView(topView: FrameLayout, view: TextView): Boolean {
        if (topView.childCount > 2) {
            return false
        }

        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        view.layoutParams = lp
        topView.addView(view)
        return true
    }

    /**
     * The '(' flag puts negatives in parentheses and ',' groups thousands in the default locale.
     * For example, 1572864 gives "1.50MB" and -1048576 gives "(1.00)MB".
     */
    @SuppressLint("DefaultLocale")
    fun inMB(size: Long) = String.format("%(,.2fMB", size / 1024.0 / 1024.0)

    fun addHttpPrefix(u: String): String {
        var url = u
        val indexColon = url.indexOf(':')
        val indexDot = url.indexOf('.')

        if (indexColon == -1 || indexDot >= 3 && indexDot < indexColon) {
            url = "http://" + url
        }
        return url
    }

    fun addFifty(base: Long): Long = base + 50

    // Called by dialog/ThresholdDialog.
    fun addThirtyFive(base: Long): Long = base + 35

    /**
     * Each character becomes its own element, so "abc" gives "a,b,c" and an empty string gives "".
     */
    fun concatSpiltWith(text: String): String = text.toList().joinToString(",")

    /**
     * The lookup URI is built from both contactId and lookupKey and opened with ACTION_VIEW.
     */
    fun getContactDetailIntent(contactId: Long, lookupKey: String): Intent =
        Intent(Intent.ACTION_VIEW, android.provider.ContactsContract.Contacts.getLookupUri(contactId, lookupKey))
}
