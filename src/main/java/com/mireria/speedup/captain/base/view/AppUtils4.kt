/*
 * Stateless Android helpers that work independently: version and permission lookups through
 * PackageManager, ready-made dial and SMS intents with a check that some activity can handle an
 * intent, and small string, number and bit routines. No method calls another and no fields are
 * kept, so the methods can be called in any order.
 */
package com.mireria.speedup.captain.base.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.location.LocationManager
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class AppUtils4 {
    /**
     * The input needs at least one character, and only ASCII letters and digits pass, so an empty
     * string fails.
     */
    private fun isNumberLetter(str: String): Boolean {
        val regex = "^[A-Za-z0-9]+$"
        return str.matches(regex.toRegex())
    }

    fun getApplicationVersionNumber(context: Context): String {
        // Any failure, such as the package lookup throwing, yields "" instead of propagating.
        return try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            pi.versionName
        } catch (e1: java.lang.Exception) {
            ""
        }
    }

    fun ltrim(str: String, trimPrefixLength: Int): String {
        // A string exactly as long as the prefix reaches the else branch and also gives "".
        return if (TextUtils.isEmpty(str) || str.length < trimPrefixLength) {
            ""
        } else {
            str.substring(trimPrefixLength, str.length)
        }
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        val packageManager: PackageManager = context.packageManager
        val packageName: String = context.packageName
        val permissionGrantedInt = packageManager.checkPermission(permission, packageName)
        return permissionGrantedInt == PackageManager.PERMISSION_GRANTED
    }

    fun pxToSp(context: Context, pxValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        // Adding 0.5 before truncation rounds positive values to the nearest integer: 31 px at
        // scaledDensity 2 gives 15.5 + 0.5, which truncates to 16.
        return (pxValue / fontScale + 0.5f).toInt()
    }

    fun getSendSmsIntent(phoneNumber: String, content: String): Intent {
        // NEW_TASK lets the intent be started from a non-activity Context, and the message text
        // travels in the "sms_body" extra.
        return Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
            .putExtra("sms_body", content).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    private fun checkAvailableGps(context: Context): Boolean {
        val manager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so network-based location being on does not count.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun isHttpsImageUrl(url: String): Boolean {
        var flag = false
        try {
            val pattern: Pattern =
                Pattern.compile("(https:\\/\\/.*\\.(png|jpg|gif|jpeg|bmp))")
            val isUrl: Matcher = pattern.matcher(url)
            if (isUrl.matches()) {
                flag = true
            }
        } catch (e: Exception) {
        }
        return flag
    }

    fun formatDateInFrench(dateString: String): String {
        return try {
            // The input is parsed with the default locale, and any parse failure returns the input
            // unchanged.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString)
            // The output is the full French weekday, the day, the full month name, a dash, then
            // the 24-hour time.
            val s = SimpleDateFormat("EEEE dd MMMM - HH:mm", Locale.FRENCH).format(date)
            s
        } catch (e: Exception) {
            dateString
        }
    }

    fun getDialIntent(phoneNumber: String): Intent {
        return Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun decodedMessage(messageIndex: String): String {
        var collectentMessage: String? = ""
        try {
            // The result lists the decoded bytes as signed numbers, such as "[1, -2]", not as
            // text; invalid Base64 leaves "".
            collectentMessage = Arrays.toString(Base64.decode(messageIndex, Base64.DEFAULT))
        } catch (exception: Exception) {
        }
        return collectentMessage.orEmpty()
    }

    fun addHttpPrefix(u: String): String {
        val colonIndex = u.indexOf(':')
        val dotIndex = u.indexOf('.')
        return if (colonIndex == -1) {
            "http://$u"
        } else {
            // When a colon is present, the prefix is added only if the first dot sits at index 205
            // or later and before the first colon. In "host.com:80" the dot is at index 4, so that
            // string is returned unchanged.
            if (dotIndex >= 205 && dotIndex < colonIndex) {
                "http://$u"
            } else u
        }
    }

    fun validString(src: String): Boolean {
        // Trimming drops every char at or below space, so a blank or control-only string gives
        // false.
        return "" != src.trim { it <= ' ' }
    }

    fun fastCeil(v: Float): Int {
        val possibleResult = v.toInt()
        // toInt truncates toward zero, which is already the ceiling for negative values: 2.3 gives
        // 3, and -1.5 gives -1.
        return if (v - possibleResult > 0) (possibleResult + 1) else possibleResult
    }

    fun getStatus(value: Int, position: Int): Boolean {
        // shr and the infix and bind more loosely than minus, so this tests bit position - 1 and
        // positions start at 1. For value 6 (binary 110), position 2 gives true.
        return value shr position - 1 and 1 == 1
    }

    fun isIntentAvailable(context: Context, intent: Intent): Boolean {
        val packageManager: PackageManager = context.packageManager
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can pick.
        val list: List<ResolveInfo> = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        return list.isNotEmpty()
    }

    fun scaleUp(i: Int): Int {
        // Values above 237 are multiplied by 237 and all others by 238: 10 gives 2380, and 300
        // gives 71100. Large inputs wrap around the Int range.
        return if (i > 237) {
            i * 237
        } else {
            i + i * 237
        }
    }
}
