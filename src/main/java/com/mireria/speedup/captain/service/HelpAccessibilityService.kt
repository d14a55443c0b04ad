package com.mireria.speedup.captain.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.mireria.speedup.captain.app.AppPrefs

/**
 * Presses buttons on system screens for the user while a mode is set: MODE_FORCE_STOP on an app's
 * settings screen taps "Force stop", confirms, and goes back once the button is disabled; MODE_UNINSTALL confirms the
 * uninstall dialog. MODE_NONE leaves every screen alone.
 */
class HelpAccessibilityService : AccessibilityService() {
    override fun onServiceConnected() {
        super.onServiceConnected()
        service = this
    }

    override fun onDestroy() {
        service = null
        super.onDestroy()
    }

    override fun onInterrupt() {
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        val root = rootInActiveWindow ?: return
        when (mode) {
            MODE_FORCE_STOP -> {
                // The confirm dialog's OK; the screen then shows the button disabled and we go back.
                if (click(find(root) { it.viewIdResourceName == OK_BUTTON })) return
                val label = AppPrefs.getForceStopText().ifEmpty { "Force stop" }
                val buttons = find(root) { it.text?.toString().equals(label, ignoreCase = true) }
                if (buttons.isNotEmpty() && !click(buttons)) {
                    // Disabled: the app is stopped already.
                    performGlobalAction(GLOBAL_ACTION_BACK)
                }
            }
            MODE_UNINSTALL -> click(find(root) { it.viewIdResourceName == OK_BUTTON })
        }
    }

    /** The nodes of the tree under node, node included, that match. */
    private fun find(node: AccessibilityNodeInfo, match: (AccessibilityNodeInfo) -> Boolean): List<AccessibilityNodeInfo> {
        val found = if (match(node)) mutableListOf(node) else mutableListOf()
        for (i in 0 until node.childCount) node.getChild(i)?.let { found += find(it, match) }
        return found
    }

    /** Clicks the first enabled node, or its nearest clickable parent; false when none is enabled. */
    private fun click(nodes: List<AccessibilityNodeInfo>): Boolean {
        for (node in nodes) {
            var target: AccessibilityNodeInfo? = node
            while (target != null && !target.isClickable) target = target.parent
            if (target != null && target.isEnabled) {
                return target.performAction(AccessibilityNodeInfo.ACTION_CLICK)
            }
        }
        return false
    }

    companion object {
        const val MODE_NONE = 0
        const val MODE_UNINSTALL = 1
        const val MODE_FORCE_STOP = 2
        private const val OK_BUTTON = "android:id/button1"

        @Volatile
        private var mode = MODE_NONE
        private var service: HelpAccessibilityService? = null

        fun setMode(newMode: Int) {
            mode = newMode
        }

        /** True while the service is connected, i.e. the user has it switched on. */
        fun isActive(): Boolean = service != null

        fun stop() = setMode(MODE_NONE)

        fun enterMode(newMode: Int) = setMode(newMode)
        fun setState(newMode: Int) = setMode(newMode)
        fun isModeRunning(): Boolean = isActive()
        fun isServiceEnabled(): Boolean = isActive()
        fun exitMode() = stop()
        fun clearState() = stop()
        fun scheduleCheck() = stop()
    }
}
