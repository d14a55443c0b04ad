/*
 * Normalizes strings to half-width ASCII forms and adds a "0x" prefix, keeping each input in a
 * field between calls.
 */
package com.mireria.speedup.captain.pay

import android.text.TextUtils

class TextFormatter {
    private lateinit var source: String
    private lateinit var text: String
    private lateinit var chars: CharArray
    fun toHex(input: String): String {
        source = input
        return addHexPrefix(input)
    }

    fun toHalfWidth(s: String): String {
        text = s
        if (TextUtils.isEmpty(s)) {
            return text
        }
        val cs = s.toCharArray()
        chars = cs
        // For example 'Ａ' (U+FF21) minus 0xFEE0 gives 'A' (U+0041).
        for (i in cs.indices) {
            val c = cs[i]
            if (c == '\u3000') {
                cs[i] = ' '
            } else if (c >= '\uFF01' && c <= '\uFF5E') {
                // Full-width ASCII variants sit 0xFEE0 above their half-width forms
                cs[i] = (c - 0xfee0)
            } else {
                cs[i] = cs[i]
            }
        }
        return String(cs)
    }

    fun addHexPrefix(input : String) : String{
        // Prefixes the source field set by toHex, not its parameter, so toHex must run first; "ff"
        // becomes "0xff".
        return if (!source.startsWith("0x")) "0x" + source else source
    }
}
