/*
 * Handles the in-app rating prompt and the feedback email. promptRatingIfDue asks
 * shouldPromptRating whether a prompt is allowed and, if so, records it. That check uses network
 * state plus the rated flag, the last prompt time and the prompt count kept in RatePrefs. rateApp
 * sets the rated flag, which stops further prompts, and opens the store listing. sendFeedbackEmail
 * looks up apps that handle a mailto address and starts a chooser for a message prefilled by
 * buildDeviceInfo.
 */
package com.mireria.speedup.captain.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import java.util.Locale
import java.util.Stack
import kotlin.math.abs

object FeedbackHelper {

    /**
     * A prompt needs at least this many hours since the last one and fewer than RATE_MAX_COUNT
     * earlier prompts; with 3, prompts are allowed while the count is 0, 1 or 2.
     */
    private const val RATE_INTERVAL_HOURS = 14
    private const val RATE_MAX_COUNT = 3

    fun canHandleIntent(context: Context, intent: Intent): Boolean {
        // MATCH_DEFAULT_ONLY limits the match to activities that accept CATEGORY_DEFAULT, which
        // are the ones startActivity can launch for an implicit intent.
        return context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    private fun shouldPromptRating(context: Context): Boolean {
        val prefs = RatePrefs.getInstance(context)
        // 14 hours is 14 × 3,600,000 = 50,400,000 ms; abs lets a last prompt time that is ahead of
        // the clock count by its distance as well.
        val intervalMs = RATE_INTERVAL_HOURS * 60L * 60L * 1000L
        return (
            isNetworkAvailable(context)
                && !prefs.isRated()
                && (abs(System.currentTimeMillis() - prefs.lastPromptTime()) >= intervalMs)
                && prefs.promptCount() < RATE_MAX_COUNT
            )
    }

    private fun buildDeviceInfo(): String {
        // The body starts with empty lines followed by the device block; the app version is the
        // fixed string shown, not read from the package.
        var info = "\n\n\n\n\n"
        info += "=====Device info=====" + "\n"
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        info += "Phone: $manufacturer $model" + "\n"
        val osVersion = Build.VERSION.SDK_INT
        info += "Android version: $osVersion" + "\n"
        val appVersionName = "5.0.0"
        info += "App version: $appVersionName" + "\n"
        val locale = Locale.getDefault()
        info += "Language: ${locale.language}"
        return info
    }

    private fun openStore(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. The market URI is
        // tried first, then the web listing; if neither resolves, nothing is started.
        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("market://details?id=${context.packageName}")
        }
        if (canHandleIntent(context, marketIntent)) {
            context.startActivity(marketIntent)
            return
        }
        val webIntent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        }
        if (canHandleIntent(context, webIntent)) {
            context.startActivity(webIntent)
        }
    }

    fun hasMailApp(toEmail: String): Boolean {
        // Returns true when at least one activity handles ACTION_SENDTO for a mailto URI to this
        // address.
        val mailApps = Stack<Intent>()
        val context: Context = VApp.getInstance()
        val mailScheme = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", toEmail, null))
        val mailAppList = context.packageManager.queryIntentActivities(mailScheme, 0)
        for (appInfo in mailAppList) {
            val mailApp = Intent()
            mailApp.setPackage(appInfo.activityInfo.packageName)
            mailApps.add(mailApp)
        }
        return !mailApps.isEmpty()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A network that is still connecting also counts as available.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    fun sendFeedbackEmail(activity: Activity, toEmail: String) {
        val mailApps = Stack<Intent>()
        val appContext: Context = VApp.getInstance()
        val mailScheme = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", toEmail, null))
        val mailAppList = appContext.packageManager.queryIntentActivities(mailScheme, 0)
        for (appInfo in mailAppList) {
            val mailApp = Intent()
            mailApp.setPackage(appInfo.activityInfo.packageName)
            mailApps.add(mailApp)
        }
        // Only the first matching package is used; with no match, nothing is started.
        if (mailApps.size > 0) {
            var emailIntent = mailApps.removeAt(0)
            emailIntent.setAction(Intent.ACTION_SENDTO)
            emailIntent.setType("plain/text")
            emailIntent.data = Uri.fromParts("mailto", toEmail, null)
            val subjectExtra = "Feedback"
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectExtra)
            val bodyText = buildDeviceInfo()
            emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText)
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            emailIntent = Intent.createChooser(emailIntent, "Send email")
            // This replaces the flags on the chooser intent itself; NEW_TASK is needed because the
            // chooser starts from the application context rather than an activity.
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(emailIntent)
        }
    }

    @Synchronized
    fun rateApp(context: Context) {
        val prefs = RatePrefs.getInstance(context)
        prefs.setRated(true)
        openStore(context)
    }

    fun promptRatingIfDue(activity: Activity): Boolean {
        // Only records the prompt and returns true; showing it is up to the caller, and each true
        // result uses up one of the RATE_MAX_COUNT prompts.
        if (!shouldPromptRating(activity)) {
            return false
        }
        val prefs = RatePrefs.getInstance(activity)
        prefs.setLastPromptTime(System.currentTimeMillis())
        prefs.incrementPromptCount()
        return true
    }
}
