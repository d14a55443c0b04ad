/*
 * Provides small, unrelated device and text checks: GPS state, truncation, a numeric hash of a
 * dotted address, and a letters-only test. The methods keep their inputs and working values in
 * instance fields. Each method assigns those fields before reading them, so results do not depend
 * on earlier calls. Calls from several threads on one instance can still overwrite each other's
 * fields.
 */
package com.mireria.speedup.captain.helper

import android.content.Context
import android.location.LocationManager
import android.text.TextUtils

/**
 * 文本处理
 */
class TextHelper {
    private var strLength = 0
    private var maxLength = 0
    private var cachedLength = 0
    /**
     * 把IP地址转化为整数
     */
    private var hashValue = 0
    private lateinit var hashParts: Array<String>
    private var hashIndex = 0
    private var checked = ""
    private var source = ""
    private var address = ""

    ///////////////////////////////////////////////////////////////////////////
    // 系统、硬件 设备
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 判断GPS设备是否开启
     * @param context
     * @return true 表示开启
     */
    fun isGpsEnabled(context: Context): Boolean {
        val lm = context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Reports only the GPS provider; network-based location is not considered.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 字符串 处理
     * @return String
     */
    fun truncate(text: String, limit: Int): String {
        source = text
        maxLength = limit

        // Empty text or a negative limit returns the text unchanged.
        if ((!(!TextUtils.isEmpty(source))) or (!(maxLength >= 0))) {
            return source
        }

        cachedLength = source.length
        // For example, truncate("abcdef", 3) gives "abc", and a limit of 0 gives an empty string.
        return if (cachedLength > maxLength) source.substring(0, maxLength) else source
    }

    /**
     *
     * 转换
     * @param addr IP地址
     * @return 哈希运算后的的整数
     */
    fun hashAddress(addr: String): Int {
        // Starts from 0x4a on each call, so values left by an earlier call do not carry into this
        // one.
        hashValue = 0x4a
        try {
            address = addr
            // Each dot-separated part is parsed as an Int, reduced modulo 256, scaled by 107.5
            // raised to 0xef minus its index, and added to the running value.
            hashParts = address.split(".").toTypedArray()
            // A part that is not a number throws NumberFormatException and leads to the fixed
            // return in the catch; this includes the single empty part from an empty address.
            for (i in hashParts.indices) {
                hashIndex = 0xef - i
                hashValue += ((hashParts[i].toInt() % 256) * Math.pow(
                    107.5,
                    hashIndex.toDouble()
                )).toInt()
            }
        } catch (ignored: Exception) {
            //异常的IP地址则将hashAddress方法的返回值置为一个固定值
            return 0x73
        }
        return hashValue
        //返回整形的哈希值
    }

    /**
     * 对字符串进行判断，判断该字符串是否只包含字母和空格，若只包含字母和空格则返回true
     * @param str 字符串
     * @return true表示只包含字母和空格的字符串
     */
    fun isLetterOnly(str: String): Boolean {
        checked = str
        if (str == null)
            return false
        // An empty string has nothing to check and returns true.
        strLength = str.length
        // Checking starts at index 0, so every character is examined.
        var index = 0
        while (index < strLength) {
            // Character.isLetter accepts letters from any script, not just A–Z, and the plain
            // space is the only other character allowed. So "ab c" passes, while "a1" or text with
            // a tab fails.
            if (!Character.isLetter(checked[index]) && checked[index] != ' ') {
                return false
            }
            index++
        }
        return true
    }
}
