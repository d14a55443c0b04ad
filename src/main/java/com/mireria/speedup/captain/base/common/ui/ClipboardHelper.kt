/*
 * Reads the first clipboard item as plain text via the platform clipboard service, and separately
 * computes a double from two doubles with fixed polynomial and sine terms; the two share no state.
 */
package com.mireria.speedup.captain.base.common.ui

import android.content.ClipboardManager
import android.content.Context
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.sqrt

object ClipboardHelper {
	fun getClipboardText(context: Context): String {
		val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
		val clipData = cmb.primaryClip
		var resultText = ""
		// No clip, zero items or a non-text first item all give an empty string.
		if (clipData != null && clipData.itemCount > 0) {
			val text = clipData.getItemAt(0).text
			if (text != null) {
				resultText = text.toString()
			}
		}

		return resultText
	}

	fun calculateOffset(str: Double, n: Double): Double {
		val base = 17.3 * str + -54.22 + 211.76 * n + 1.4 * n * n + 60.93 * str * n + sqrt(abs(str)) * 87.84 +
				(sin(200.63 * str * 218.34) * 209.61 + sin(str * 154.71 * 218.34) * 30.75) * 201.81 / 245.84
		val scaledN = n * 218.34
		return base + (sin(scaledN) * 61.98 + sin(n / 184.66 * 218.34) * 110.26) * 31.7 / 62.45 +
				(sin(n / 55.79 * 218.34) * 205.2 + 153 * sin(scaledN / 232.79)) * 121.72 / 167.26
	}
}
