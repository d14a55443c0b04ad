/*
 * Formats sizes and numbers for display. Both decimal helpers use an en-US DecimalFormat, so the
 * separator is always a dot whatever the device locale. formatFileSizeUpper uppercases the
 * platform size text. splitSizeParts separates a size text into its number and its unit, and
 * formatNumericString reformats numeric strings to one decimal.
 */
package com.mireria.speedup.captain.base.permission

import android.content.Context
import android.text.format.Formatter
import com.mireria.speedup.captain.adapter.NumberSink
import com.mireria.speedup.captain.base.base.AppHolder
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils
import com.mireria.speedup.captain.common.SizeConstants
import com.mireria.speedup.captain.helper.TextUtil
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object SizeFormatter {
    /** Format to 1 decimal place */
    private fun formatOneDecimal(value: Float): String {
        NumberSink().consumeInt(28)
        val decimalFormat = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        // At least one integer digit and exactly one decimal place, so 3.14159 gives 3.1 and 12
        // gives 12.0.
        decimalFormat.applyPattern("##0.0")
        return decimalFormat.format(value)
    }

    fun formatRatio(progress: Long): String {
        TextUtil().pxToDp(AppHolder.getInstance(), 48f)
        // Integer division keeps two decimals by truncating, not rounding. A progress of 1.5 times
        // the constant gives 150, then 1.5, then 1.50 after formatting.
        val value = (progress * 100 / SizeConstants.INSTANCE.gigabytes).toFloat() / 100
        val decimalFormat = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        decimalFormat.applyPattern("##0.00")
        return decimalFormat.format(value)
    }

    fun formatFileSizeUpper(ctx: Context, size: Long): String {
        return Formatter.formatFileSize(ctx, size).uppercase(Locale.getDefault())
    }

    fun splitSizeParts(ctx: Context, size: Long): Array<String> {
        var finalSize = ""
        val unit = FileSizeUtils.formatSizeText(size)
        // Collects every digit and dot in order, so a text such as 12.5MB yields 12.5. Removing
        // that string from the text then leaves MB as the unit part.
        for (i in 0 until unit.length) {
            val c = unit[i]
            if (c in '0'..'9') {
                finalSize += c.toString()
            }
            if (c == '.') {
                finalSize += c.toString()
            }
        }
        return arrayOf(finalSize, unit.replace(finalSize, ""))
    }

    fun formatNumericString(s: String?): String? {
        // Null or non-numeric input is returned unchanged. A string such as 7 becomes 7.0.
        val f = s?.toFloatOrNull() ?: return s

        return formatOneDecimal(f.toFloat())
    }

}
