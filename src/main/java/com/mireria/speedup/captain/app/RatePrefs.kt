package com.mireria.speedup.captain.app

import android.content.Context
import android.content.SharedPreferences

/**
 * The rating prompt's state: rated flag, last prompt time and prompt count.
 */
class RatePrefs private constructor(private val prefs: SharedPreferences) {
    fun isRated(): Boolean = prefs.getBoolean("rated", false)
    fun setRated(rated: Boolean) = prefs.edit().putBoolean("rated", rated).apply()
    fun lastPromptTime(): Long = prefs.getLong("last_prompt", 0L)
    fun setLastPromptTime(time: Long) = prefs.edit().putLong("last_prompt", time).apply()
    fun promptCount(): Int = prefs.getInt("prompt_count", 0)
    fun incrementPromptCount() = prefs.edit().putInt("prompt_count", promptCount() + 1).apply()

    companion object {
        fun getInstance(context: Context): RatePrefs =
            RatePrefs(context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE))
    }
}
