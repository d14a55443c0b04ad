package com.mireria.speedup.captain.service;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HelpAccessibilityServiceTest {
    private static AccessibilityNodeInfo button(String text, String id, boolean enabled) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setText(text);
        node.setViewIdResourceName(id);
        node.setClickable(true);
        node.setEnabled(enabled);
        return node;
    }

    private static AccessibilityNodeInfo screen(AccessibilityNodeInfo... buttons) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        for (AccessibilityNodeInfo b : buttons) shadowOf(root).addChild(b);
        return root;
    }

    @Test
    public void forceStopModeStopsTheAppConfirmsAndGoesBack() {
        HelpAccessibilityService service = Robolectric.setupService(HelpAccessibilityService.class);
        AccessibilityNodeInfo forceStop = button("FORCE STOP", "com.android.settings:id/button2", true);
        shadowOf(service).setRootInActiveWindow(screen(button("Uninstall", null, true), forceStop));
        service.onAccessibilityEvent(null);
        assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty());

        HelpAccessibilityService.Companion.enterMode(2);
        service.onAccessibilityEvent(null);
        assertEquals(Collections.singletonList(ACTION_CLICK), shadowOf(forceStop).getPerformedActions());
        AccessibilityNodeInfo ok = button("OK", "android:id/button1", true);
        shadowOf(service).setRootInActiveWindow(screen(button("Cancel", "android:id/button2", true), ok));
        service.onAccessibilityEvent(null);
        assertEquals(Collections.singletonList(ACTION_CLICK), shadowOf(ok).getPerformedActions());
        shadowOf(service).setRootInActiveWindow(screen(button("Force stop", null, false)));
        service.onAccessibilityEvent(null);
        assertEquals(Collections.singletonList(GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
        HelpAccessibilityService.Companion.exitMode();
    }
}
