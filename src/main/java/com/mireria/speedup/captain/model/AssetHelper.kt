package com.mireria.speedup.captain.model

import android.content.Context

object AssetHelper {
    /** The text of an asset file, or "" when there is no such asset. */
    fun geFileFromAssets(context: Context, fileName: String): String =
        try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            ""
        }

    /** Bytes as whole kilobytes. */
    fun bytesToKb(bytes: Long): Long = bytes / 1024
}
