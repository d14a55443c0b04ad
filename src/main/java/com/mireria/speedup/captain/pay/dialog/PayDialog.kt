/*
 * Pay dialog that shows a price and starts a purchase for the given section when its pay button is
 * tapped. It passes itself as the listener to BillingManager.purchase, and both its onResult and
 * onDone callbacks dismiss the dialog. The optional anchor view is hidden after a successful
 * purchase or on completion. On start, the content view is resized to 280 by 240 dp before the
 * price text and click listener are bound.
 */
package com.mireria.speedup.captain.pay.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.mireria.speedup.captain.pay.R
import com.mireria.speedup.captain.pay.billing.BillingManager
import com.mireria.speedup.captain.pay.callbacks.FormatHelper
import com.mireria.speedup.captain.pay.callbacks.ResultListener
import com.mireria.speedup.captain.pay.sections.Section
import com.mireria.speedup.captain.pay.TextFormatter
import com.mireria.speedup.captain.pay.view.TextMeasure

class PayDialog(private val mContext: Context, private val price: String, private val payFrom: Section, private val mAnchorView : View?) : BaseDialog(mContext), View.OnClickListener, ResultListener {
    private var dialogWidth = 0
    private var dialogHeight = 0

    init {
        Bundle()
        Intent()
        Bundle()
    }

    private fun dpToPx(f: Float): Int {
        val str = "lnyrnh" + FormatHelper.toCamelCase("xehnk")
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 280 dp at density 1.5 gives 420.5, which truncates to 420.
        return (f * density + 0.5f).toInt()
    }

    private fun setupLayout() {
        val str = "hwbjtulevonbn" + FormatHelper.processDate("lsvisewmtowivrqp")
        applyLayoutParams()
    }

    override fun onDone() {
        FormatHelper.isValidPhone("gpbgktrlsxiavrj");
        dismiss()
        // Hides the anchor whatever the purchase outcome, unlike onResult, which hides it only
        // when isPurchased is true.
        mAnchorView?.visibility = View.GONE
    }

    override fun onResult(isPurchased: Boolean) {
        val str = "rujdr" + TextFormatter().toHex("sqjuvchzodiwdecknpf")
        dismiss()
        if (isPurchased) {
            mAnchorView?.visibility = View.GONE
        }
    }

    override fun onDialogStart() {
        setupLayout()
        findViewById<TextView>(R.id.priceTv).text = price
        findViewById<TextView>(R.id.payBtn).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.pay_dialog
    }

    override fun shouldHandleBack(): Boolean {
        TextMeasure.instance.measure("cikiwioaduztpmskj")
        return true
    }

    override fun isCancelableOnTouch(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        val str = "qscuigoxngx" + FormatHelper.formatLastTime(57L)
        if (v == findViewById<TextView>(R.id.payBtn)) {
            // The context given to the constructor must be an Activity, or this cast throws.
            BillingManager.instance.purchase(mContext as Activity, this, payFrom)
        }
    }

    fun applyLayoutParams() {
        dialogWidth = dpToPx(280f)
        dialogHeight = dpToPx(240f)
        // contentView must already exist when onDialogStart reaches this point, or the !! throws.
        contentView!!.layoutParams = FrameLayout.LayoutParams(dialogWidth, dialogHeight)
    }
}
