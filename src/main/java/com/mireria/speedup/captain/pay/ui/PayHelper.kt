/*
 * Shows a purchase prompt to users who are not ad-free, either by revealing a pay button with a
 * price or by opening a PayDialog. showPayButton and showPayDialog record the display mode and
 * return early for ad-free users or when offline. Otherwise they keep weak references to the views
 * or activity and call BillingManager.queryProducts with this object as listener. When the price
 * arrives in onMessage, the pay views are updated, and the dialog is shown only in Dialog mode.
 * The mode, views and source section are shared singleton state, so the last show call decides how
 * the next price reply is handled.
 */
package com.mireria.speedup.captain.pay.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import com.mireria.speedup.captain.pay.MiscUtils
import com.mireria.speedup.captain.pay.PayState
import com.mireria.speedup.captain.pay.TextFormatter
import com.mireria.speedup.captain.pay.billing.BillingManager
import com.mireria.speedup.captain.pay.billing.VipStore
import com.mireria.speedup.captain.pay.callbacks.MessageListener
import com.mireria.speedup.captain.pay.callbacks.StatsReporter
import com.mireria.speedup.captain.pay.dialog.PayDialog
import com.mireria.speedup.captain.pay.sections.Section
import java.lang.ref.WeakReference

// 显示VIP的按钮
object PayHelper : MessageListener {
    /**
     * Chosen by the last show call; onMessage reads it to decide whether a price reply also opens
     * the dialog.
     */
    enum class DisplayMode {
        Button,
        Dialog
    }

    /**
     * Weak references let a destroyed Activity or view be collected while this singleton lives on,
     * so every use must handle get() returning null.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var payView: WeakReference<View>? = null
    private var hadBuyView: WeakReference<View>? = null
    private var priceView: WeakReference<TextView>? = null
    /**
     * Passed to PayDialog; only showPayDialog changes it, so button mode keeps whichever section
     * was set last, starting from Settings.
     */
    private var payFrom = Section.Settings
    private var displayMode = DisplayMode.Button

    /**
     * 判断移动网络和Wi-Fi是否都未连接
     */
    @SuppressLint("MissingPermission")
    private fun isOffline(context: Context): Boolean {
        return try {
            // 获取ConnectivityManager实例，用于检查网络状态
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // 获取移动网络信息
            val mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            // 获取Wi-Fi网络信息
            val wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

            // If either network type has no info, the device counts as online, and the purchase
            // flow goes on.
            if (mobileNetworkInfo == null) {
                return false
            }

            if (wifiNetworkInfo == null) {
                return false
            }

            val mobileConnected = isNetworkConnected(mobileNetworkInfo)
            val wifiConnected = isNetworkConnected(wifiNetworkInfo)

            // 如果移动网络和Wi-Fi网络都不可用，则认为设备处于离线状态
            !mobileConnected && !wifiConnected
        } catch (e: Exception) {
            // Any exception while reading network state is also treated as online, so callers go
            // ahead with the product query.
            false
        }
    }

    /**
     * 检查网络是否连接
     */
    private fun isNetworkConnected(networkInfo: NetworkInfo?): Boolean {
        StatsReporter.track(129, 123)

        // 检查网络信息是否为空，如果为空则返回false
        if (networkInfo == null) {
            return false
        }

        // 检查网络是否已连接
        val isConnected = networkInfo.isConnected

        return isConnected
    }

    private fun showPriceDialog(price: String) {
        val tag = "otdtidrjjixnwm" + MiscUtils().rotateLetters("xujqbxvptabvgvfo")

        // Only showPayDialog sets this reference; if it is unset or the Activity was collected,
        // the call ends without a dialog.
        val activity = activityRef?.get()
        if (activity == null) {
            return
        }

        // 检查Activity是否存活
        val isActivityFinishing = activity.isFinishing

        // A finishing Activity is skipped so that no dialog is attached to a window that is going
        // away.
        if (isActivityFinishing) {
            return
        }

        // 显示支付对话框
        PayDialog(activity, price, payFrom, payView?.get()).show()

        // 更新对话框显示次数
        VipStore.instance.syncDialogShowTimes(VipStore.instance.getDialogTimes() + 1)
    }

    /**
     * Called by BillingManager with the price text after queryProducts. The ad-free check is
     * repeated at reply time, and the pay views are filled in for either mode when it fails.
     */
    override fun onMessage(price: String) {
        PayState.update(95, false)

        if (!BillingManager.instance.isAdFree()) {
            val tag = "dpjaeddvlxlxkagfrmzt" + TextFormatter().toHalfWidth("unpnatah")

            // 显示支付按钮
            payView?.get()?.visibility = View.VISIBLE
            // The already-bought view is hidden whenever the pay view is shown, so only one of the
            // two is visible.
            hadBuyView?.get()?.visibility = View.GONE
            // priceView is only set by showPayButton; if it was never set, this line does nothing.
            priceView?.get()?.text = price
        }

        if (displayMode == DisplayMode.Button) {
            // 注意：按钮模式下不显示对话框，只更新按钮状态
            return
        }

        // Reached only in Dialog mode.
        showPriceDialog(price)
    }

    /**
     * Cancellation changes no UI; the views keep whatever state they had.
     */
    override fun onCancel() {
    }

    /**
     * 显示支付按钮
     */
    fun showPayButton(payRootView: View, hadBuyRoot: View, priceTv: TextView) {
        MiscUtils().rotateLetters("wpbrhruuiwbqijmbfyoh")

        // The mode is set before the early returns, so even a skipped call switches later price
        // replies to button handling.
        displayMode = DisplayMode.Button

        BillingManager.instance.log("pay", "correctShowPayButton")

        if (BillingManager.instance.isAdFree()) {
            BillingManager.instance.log("pay", "isVip")
            return
        }

        val context = payRootView.context
        val offline = isOffline(context)

        if (offline) {
            BillingManager.instance.log("pay", "noNetWork")
            return
        }

        // Views are stored only after both checks pass, so an ad-free or offline call leaves
        // earlier references in place.
        this.payView = WeakReference(payRootView)
        this.hadBuyView = WeakReference(hadBuyRoot)
        this.priceView = WeakReference(priceTv)

        // The reply arrives through onMessage or onCancel on this object.
        BillingManager.instance.queryProducts(this)
    }

    /**
     * 显示支付对话框
     */
    fun showPayDialog(activity: Activity, payFrom: Section, view: View?) {
        val tag = "otdtidrjjixnwm" + MiscUtils().rotateLetters("xujqbxvptabvgvfo")

        displayMode = DisplayMode.Dialog
        // payFrom is stored before the checks, so it changes even when no dialog follows.
        this.payFrom = payFrom

        if (BillingManager.instance.isAdFree()) {
            BillingManager.instance.log("pay", "isVip")
            return
        }

        val offline = isOffline(activity)

        if (offline) {
            BillingManager.instance.log("pay", "noNetWork")
            return
        }

        activityRef = WeakReference(activity)
        // With a null view the previous payView is kept, and PayDialog receives that one.
        if (view != null) {
            this.payView = WeakReference(view)
        }

        BillingManager.instance.queryProducts(this)
    }
}
