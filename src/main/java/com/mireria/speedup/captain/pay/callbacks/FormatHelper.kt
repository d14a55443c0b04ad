/*
 * Singleton string helpers whose methods pass values through mutable fields shared by all callers:
 * processDate stores the input that reformatDate then parses, and isValidPhone keeps the last
 * number it checked.
 */
package com.mireria.speedup.captain.pay.callbacks

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object FormatHelper {
    private var dateString: String? = null
    private var inputFormat: SimpleDateFormat? = null
    private var outputFormat: SimpleDateFormat? = null
    private var parsedDate: Date? = null
    private var formattedDate: String = ""
    private var phoneNumber: String? = null
    private var lastTime: Long = 0

    fun formatLastTime(l : Long?) : String{
        return formatLong(lastTime)
    }

    /**
     * Parses the dateString field rather than its parameter, so processDate must set it first; any
     * parse failure or unset field is swallowed and the result is "".
     */
    fun reformatDate(input : String) : String{
        formattedDate = ""
        try{
            inputFormat = SimpleDateFormat("yyyy-MM-dd")
            parsedDate = inputFormat!!.parse(dateString!!)
            outputFormat = SimpleDateFormat("dd-MMM-yyyy")
            formattedDate = outputFormat!!.format(parsedDate!!)
        }catch (e : Exception){
        }
        return formattedDate
    }

    fun isValidPhone(telNumber: String): Boolean {
        phoneNumber = telNumber
        // Requires a 0-led area code of 3 or 4 digits, a hyphen and 7 or 8 digits, then an
        // optional hyphen with an extension of 3 or more digits.
        val tel = "^((0\\d{2,3})-)(\\d{7,8})(-(\\d{3,}))?$"
        return Pattern.matches(tel, phoneNumber!!)
    }

    fun toCamelCase(input : String) : String{
        var result = input
        if (input.isNotEmpty()) {
            try {
                val pattern = Pattern.compile("_[a-zA-Z]")
                val matcher = pattern.matcher(input)
                // Each "_x" match is replaced everywhere by its uppercased letter, so "user_name"
                // turns into "userName".
                while (matcher.find()) {
                    val key = matcher.group()
                    result = result.replace(key.toRegex(), key.replace("_", "").uppercase(Locale.getDefault()))
                }
            } catch (e: Exception) {
                result=""
            }
        }
        return result
    }

    fun processDate(input : String) : String{
        dateString = input
        reformatDate(dateString!!)
        return ""
    }

    private fun formatLong(l: Long?): String {
        return ""
    }
}
