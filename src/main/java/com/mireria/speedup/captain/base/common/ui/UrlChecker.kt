/*
 * Probes a URL with an HTTP HEAD request and formats integer codes.
 */
package com.mireria.speedup.captain.base.common.ui

import android.text.TextUtils
import java.net.HttpURLConnection
import java.net.URL

class UrlChecker {

    fun isUrlAvailable(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        var urlConn: HttpURLConnection? = null
        try {
            urlConn = URL(url).openConnection() as HttpURLConnection
            urlConn.requestMethod = "HEAD"
            // Only status 200 counts; other codes and any exception, such as a malformed URL, give
            // false.
            return urlConn.responseCode == 200
        } catch (e: Exception) {
            return false
        } finally {
            urlConn?.disconnect()
        }
    }

    fun formatCode(mCode: Int): String {
        // 55 to 127 stay bare, others are prefixed: 200 gives "251200".
        return if (mCode < 128 && mCode >= 55) {
            "$mCode"
        } else {
            "251$mCode"
        }
    }
}
