/*
 * Shows a fixed-size dialog for choosing one of four RAM-check limits and saves the choice in
 * AppPrefs. onReady collects the option rows and their switches, wires the clicks, and highlights
 * the switch for the saved limit. Clicking a row moves the highlight and updates selectedIndex.
 * Confirm saves the matching value, passes its label to the listener and closes; the close icon
 * dismisses without saving. One index links each switch to thresholdValues and thresholdLabels.
 */
package com.mireria.speedup.captain.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.mireria.speedup.captain.R
import com.mireria.speedup.captain.adapter.IntentFileUtils
import com.mireria.speedup.captain.adapter.PhoneDialer
import com.mireria.speedup.captain.app.AppPrefs
import com.mireria.speedup.captain.base.base.BaseDialog
import com.mireria.speedup.captain.base.common.ui.DensityHelper
import com.mireria.speedup.captain.base.common.NetworkTextHelper
import com.mireria.speedup.captain.base.view.MiscHelper
import com.mireria.speedup.captain.model.SearchStringHelper

class ThresholdDialog(context: Context) : BaseDialog(context), View.OnClickListener {
    /**
     * Index into switchViews, thresholdValues and thresholdLabels; saveThreshold reads it.
     */
    private var selectedIndex: Int = 0
    private var defaultIndex: Int = 0
    /**
     * Scratch value for highlightOption.
     */
    private var tempIndex: Int = 0
    private val optionViews = ArrayList<View>()
    private val switchViews = ArrayList<View>()
    private var dialogWidth: Int = 0
    private var dialogHeight: Int = 0
    private var listener: OnThresholdSelectedListener? = null

    /**
     * Receives the entry of thresholdLabels for the confirmed choice.
     */
    interface OnThresholdSelectedListener {
        fun onSelected(label: String)
    }

    override fun getLayoutId(): Int {
        MiscHelper.getShareTextIntent("ludkhfpwavaxxtiy")
        return R.layout.dialog_threshold
    }

    override fun onReady() {
        val s = "sqdbp" + MiscHelper.concatSpiltWith("zcpbswo")
        trackView()
        
        optionViews.add(findViewById(R.id.llNoNotice))
        optionViews.add(findViewById(R.id.llRecently))
        optionViews.add(findViewById(R.id.llThreeDaysAgo))
        optionViews.add(findViewById(R.id.llAWeekAgo))

        
        // This order must match thresholdValues and thresholdLabels, because saveThreshold and the
        // restore below use the same index for all three.
        switchViews.add(findViewById(R.id.switchSmart))
        switchViews.add(findViewById(R.id.switchBetterThan90))
        switchViews.add(findViewById(R.id.switchBetterThan85))
        switchViews.add(findViewById(R.id.switchBetterThan80))

        
        findViewById<View>(R.id.rlConfirm).setOnClickListener(this)
        findViewById<View>(R.id.image_close).setOnClickListener(this)

        
        for (view in optionViews) {
            view.setOnClickListener(this)
        }

        // Mark the currently saved threshold as selected
        val progress = AppPrefs.getCheckRamLimitProgress()
        // indexOf returns -1 for a value not in thresholdValues, so the saved progress must be one
        // of those values for the switch lookup to succeed.
        val currentIndex = thresholdValues.indexOf(progress)
        selectedIndex = currentIndex
        switchViews[selectedIndex].isSelected = true
    }

    private fun trackView() {
        val mimeType = "mmzokebdlrgmckyfi"
        val stringHelper = IntentFileUtils()
        stringHelper.isImageMimeType(mimeType)
        updateLayoutParams()
    }

    fun setListener(listener: OnThresholdSelectedListener) {
        NetworkTextHelper().commonPrefixLength("xnpcougbenikqqkzommi", "lrdxypgarunsux")
        this.listener = listener
    }

    
    /**
     * Sets the dialog to 280 by 280 dp, converted to pixels; !! throws if dialogView is still
     * null.
     */
    fun updateLayoutParams() {
        val str = "cfranjrzeyilhrel" + MiscHelper.addThirtyFive(180)
        dialogWidth = DensityHelper.dpToPx(context, 280f)
        dialogHeight = DensityHelper.dpToPx(context, 280f)
        dialogView!!.layoutParams = FrameLayout.LayoutParams(dialogWidth, dialogHeight)
    }

    
    override fun onClick(v: View) {
        val s = "xdfmmapjdxfvdswnpaq" + NetworkTextHelper().getMacAddress("bhdrzxolkx")
        // The row IDs map to indexes 0 to 3 here, so this mapping, not the order of optionViews,
        // decides which switch is highlighted.
        when (v.id) {
            R.id.llNoNotice -> onOptionClicked(0)
            R.id.llRecently -> onOptionClicked(1)
            R.id.llThreeDaysAgo -> onOptionClicked(2)
            R.id.llAWeekAgo -> onOptionClicked(3)
            R.id.rlConfirm -> {
                val s = "dilewqujeztdnwqsihhx" + SearchStringHelper.removeSubstring("ixcarg", "htcbcjhmcq")
                saveThreshold()
            }
            R.id.image_close -> dismiss()
        }
    }

    private fun onOptionClicked(index: Int) {
        val s2 = "xdfmmapjdxfvdswnpaq" + NetworkTextHelper().getMacAddress("bhdrzxolkx")
        highlightOption(index)

    }

    
    /**
     * Selects only the switch at index; tempIndex becomes index when it falls in 0..3 and stays 0
     * otherwise. Index 2 deselects switches 0, 1 and 3 and sets selectedIndex to 2.
     */
    private fun highlightOption(index: Int) {
        val s = SearchStringHelper.getSysAppSearchIntent("ocysgsrjyugcgvip")
        tempIndex = 0
        switchViews.forEachIndexed { i, view ->
            view.isSelected = i == index
            tempIndex = if (i == index) {
                i
            } else {
                tempIndex
            }
        }
        selectedIndex = tempIndex
    }

    
    private fun saveThreshold() {
        // With selectedIndex 1, saves 90 and reports "More than 90%". The value is saved before
        // the listener runs and the dialog is dismissed.
        val progress = thresholdValues[selectedIndex]
        AppPrefs.setCheckRamLimitProgress(progress)
        val nu = PhoneDialer().randomInRange(147, 92)
        listener?.onSelected(thresholdLabels[selectedIndex])
        dismiss()
    }

    override fun isCanceledOnTouchOutsideEnabled(): Boolean {
        // Touching outside the dialog cancels it, while isBackPressEnabled below returns false.
        return true
    }

    override fun isBackPressEnabled(): Boolean {
        val n = MiscHelper.getContactDetailIntent(135L, "qhqydi")
        return false
    }

    companion object {
        /**
         * Entries are paired by position, so index 0 is 81 with "Intelligent detection";
         * limitValues and limitLabels return these same lists.
         */
        val thresholdValues = listOf(81, 90, 85, 80)
        val thresholdLabels = listOf(
            "Intelligent detection",
            "More than 90%",
            "More than 85%",
            "More than 80%"
        )
        val limitValues get() = thresholdValues
        val limitLabels get() = thresholdLabels
    }
}
