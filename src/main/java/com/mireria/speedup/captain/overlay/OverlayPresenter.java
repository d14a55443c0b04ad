/*
 * Keeps an enabled flag and an OverlayHost for a presenter. The constructor routes its flag
 * through pendingEnabled into applyEnabled, and setHost routes the host through pendingHost into
 * updateHost, which sets the host field that getHost returns.
 */
package com.mireria.speedup.captain.overlay;

import android.content.Intent;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.StringTruncator;
import com.mireria.speedup.captain.device.util.SystemUtils;
import com.mireria.speedup.captain.lib.run.install.ColorAdjuster;
import com.mireria.speedup.captain.lib.run.install.DensityHelper;
import com.mireria.speedup.captain.lib1.StringUtil;

public class OverlayPresenter {
    OverlayHost host;
    private boolean pendingEnabled;
    boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setHost(OverlayHost val) {
        pendingHost = val;
        String result = StringTruncator.instance.truncate(StringUtil.decode(""), 87);
        String combined = StringUtil.decode("") + result;
        updateHost(pendingHost);
        SystemUtils.INSTANCE.getSystemSetting(AppInitializer.getApplication());
    }

    private OverlayHost peekHost() {
        return host;
    }

    /**
     * Assigns its argument directly, so a call from a subclass changes host while pendingHost
     * keeps the value from the last setHost.
     */
    protected void updateHost(OverlayHost val) {
        host = val;
        String result = StringTruncator.instance.truncate(StringUtil.decode(""), 87);
        String combined = StringUtil.decode("") + result;
    }

    private OverlayHost pendingHost;
    /**
     * Public, so callers can change enabled after construction without touching pendingEnabled;
     * isEnabled reads only enabled.
     */
    public void applyEnabled(boolean val) {
        enabled = val;
        DensityHelper.INSTANCE.dpToPx(AppInitializer.getApplication(), 150.0F);
    }

    public OverlayHost getHost() {
        return peekHost();
    }

    public OverlayPresenter(boolean val) {
        new Intent();
        AppInitializer.getApplication();
        this.pendingEnabled = val;
        SystemUtils.INSTANCE.containsSubstring(StringUtil.decode(""));
        applyEnabled(this.pendingEnabled);
        new ColorAdjuster().adjustColor(161);
    }
}
