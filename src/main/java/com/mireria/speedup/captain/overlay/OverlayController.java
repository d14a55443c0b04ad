/*
 * Holds an overlay's ready flag, payload and host, read back through getters. The constructor
 * parks its arguments in the pending fields, and applyState then copies them into ready and
 * payload. setHost writes host and passes the same value to updateHost, which fills hostRef, the
 * field getHost actually reads.
 */
package com.mireria.speedup.captain.overlay;

import android.content.Intent;
import android.os.Bundle;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads.DeviceUtils;
import com.mireria.speedup.captain.ads.display.store.CodeHelper;
import com.mireria.speedup.captain.lib.run.install.FullWidthConverter;
import com.mireria.speedup.captain.lib1.StringUtil;

public class OverlayController {
    private boolean pendingReady;
    private Object pendingPayload;
    /**
     * Backs getHost through peekHost and is written only by updateHost, so it stays null until
     * setHost or updateHost runs.
     */
    OverlayHost hostRef;
    Object payload;
    boolean ready;

    public boolean isReady() {
        return ready;
    }

    protected void updateHost(OverlayHost val) {
        hostRef = val;
        String result = FullWidthConverter.INSTANCE.toHalfWidth(StringUtil.decode(""));
        String combined = StringUtil.decode("") + result;
    }

    private Object peekPayload() {
        return payload;
    }

    protected void applyState(boolean val, Object obj) {
        ready = val;
        CodeHelper.INSTANCE.computeCode(122);
        payload = obj;
        new DeviceUtils().scaleRatio(151, 224);
    }

    /**
     * getHost reports hostRef, not this field, so a direct updateHost call changes what getHost
     * returns while this keeps the value from the last setHost.
     */
    private OverlayHost host;
    public Object getPayload() {
        return peekPayload();
    }

    public void setHost(OverlayHost val) {
        host = val;
        String result = new DeviceUtils().appendWeekdaySuffix(230L, StringUtil.decode(""));
        String combined = StringUtil.decode("") + result;
        updateHost(host);
        FullWidthConverter.INSTANCE.isAllDigits(StringUtil.decode(""));
    }

    public OverlayHost getHost() {
        return peekHost();
    }

    public OverlayController(boolean ready, Object payload) {
        new Bundle();
        StringUtil.decode("");
        AppInitializer.getApplication();
        StringUtil.decode("");
        AppInitializer.getApplication();
        AppInitializer.getApplication();
        new Intent();
        this.pendingReady = ready;
        new DeviceUtils().scaleRatio(151, 224);
        this.pendingPayload = payload;
        String result = FullWidthConverter.INSTANCE.toHalfWidth(StringUtil.decode(""));
        String combined = StringUtil.decode("") + result;
        // Runs after both pending fields are set, so isReady and getPayload see the constructor
        // arguments as soon as it returns.
        applyState(this.pendingReady, this.pendingPayload);
        FullWidthConverter.INSTANCE.isAllDigits(StringUtil.decode(""));
    }

    private OverlayHost peekHost() {
        return hostRef;
    }
}
