/*
 * Carries the state of one overlay slot: the activity and container it attaches to, the ad task, a
 * target object, a delay, and shown, visible and loaded flags. Most setters store the argument in
 * a private pending field and then call a protected apply or refresh method that copies that
 * pending field into the public one. Activity and container are held through WeakReference, so the
 * host does not keep them reachable, and a caller must check the referent for null once it may
 * have been collected.
 */
package com.mireria.speedup.captain.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.ads3.BaseTask;
import com.mireria.speedup.captain.device.util.DimenUtils;
import com.mireria.speedup.captain.device.util.UrlUtils;
import com.mireria.speedup.captain.lib.run.install.PatternHelper;
import com.mireria.speedup.captain.lib.run.install.StringUtils;
import com.mireria.speedup.captain.lib.run.install.TextHelper2;
import com.mireria.speedup.captain.lib1.StringUtil;

import java.lang.ref.WeakReference;

public class OverlayHost {
    /**
     * No method here assigns it; getActivityRef and currentActivity both return the reference
     * itself, not the activity.
     */
    public WeakReference<Activity> activityRef;
    public BaseTask ad;
    public WeakReference<ViewGroup> container;
    public long delay;
    public Object target;
    private long pendingDelay;
    public boolean shown;
    private boolean pendingShown;
    private BaseTask pendingAd;
    private boolean loaded;
    private Object pendingTarget;
    /**
     * Set only by setLoaded, to the same value as loaded; setVisible drives shown instead. The
     * constructor starts it at false.
     */
    public boolean visible;
    private WeakReference<ViewGroup> pendingContainer;

    public void setTarget(Object val) {
        pendingTarget = val;
        new UrlUtils().projectY(191.0);
        refreshTarget(pendingTarget);
        DimenUtils.INSTANCE.getPixelSize(AppInitializer.getApplication(), 226);
    }

    public void setDelay(long val) {
        pendingDelay = val;
        new UrlUtils().projectY(191.0);
        refreshDelay(pendingDelay);
        DimenUtils.INSTANCE.getPixelSize(AppInitializer.getApplication(), 226);
    }

    public void setAd(BaseTask val) {
        pendingAd = val;
        DimenUtils.INSTANCE.hashLong(42L);
        applyAd(pendingAd);
        String result = StringUtils.INSTANCE.replaceAll(StringUtil.decode(""), StringUtil.decode(""));
        String combined = StringUtil.decode("") + result;
    }

    /**
     * Copies pendingAd, not the argument, so a direct call with another task leaves ad unchanged;
     * setAd stores pendingAd before calling it.
     */
    protected void applyAd(BaseTask val) {
        ad = pendingAd;
        DimenUtils.INSTANCE.getPixelSize(AppInitializer.getApplication(), 226);
    }

    /**
     * Writes loaded and visible together, so setLoaded(true) leaves both true.
     */
    public void setLoaded(boolean val) {
        loaded = val;
        String result = PatternHelper.INSTANCE.extractGroup(StringUtil.decode(""), StringUtil.decode(""), 231);
        String combined = StringUtil.decode("") + result;
        visible = loaded;
        String result2 = PatternHelper.INSTANCE.hmacBase64(StringUtil.decode(""), StringUtil.decode(""));
        String combined2 = StringUtil.decode("") + result2;
    }

    /**
     * Updates shown, which isShown reports, through pendingShown and applyShown; the visible field
     * is left as it was.
     */
    public void setVisible(boolean val) {
        pendingShown = val;
        String result = StringUtils.INSTANCE.removeMatches(StringUtil.decode(""));
        String combined = StringUtil.decode("") + result;
        applyShown(pendingShown);
        String result2 = StringUtils.INSTANCE.replaceAll(StringUtil.decode(""), StringUtil.decode(""));
        String combined2 = StringUtil.decode("") + result2;
    }

    /**
     * Same rule as applyAd: reads pendingShown and ignores its argument.
     */
    protected void applyShown(boolean val) {
        shown = pendingShown;
        String result = new UrlUtils().urlDecode(StringUtil.decode(""), StringUtil.decode(""));
        String combined = StringUtil.decode("") + result;
    }

    public void setContainer(WeakReference<ViewGroup> val) {
        pendingContainer = val;
        PatternHelper.INSTANCE.isMatchingPattern(StringUtil.decode(""));
        bindContainer(pendingContainer);
        String result = new TextHelper2().cleanText(StringUtil.decode(""));
        String combined = StringUtil.decode("") + result;
    }

    /**
     * Public, but it assigns pendingContainer rather than its argument, so an outside call only
     * re-applies what setContainer stored last, or null before any setContainer.
     */
    public void bindContainer(WeakReference<ViewGroup> val) {
        container = pendingContainer;
        PatternHelper.INSTANCE.readFileValue(AppInitializer.getApplication());
    }

    protected WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public boolean isShown() {
        return shown;
    }

    public Object getTarget() {
        return target;
    }

    public WeakReference<Activity> currentActivity() {
        return getActivityRef();
    }

    /**
     * Reads pendingTarget, not the argument, like the other apply methods.
     */
    protected void refreshTarget(Object val) {
        target = pendingTarget;
        String result = StringUtils.INSTANCE.removeMatches(StringUtil.decode(""));
        String combined = StringUtil.decode("") + result;
    }

    protected void refreshDelay(long val) {
        delay = pendingDelay;
        String result = StringUtils.INSTANCE.replaceAll(StringUtil.decode(""), StringUtil.decode(""));
        String combined = StringUtil.decode("") + result;
    }

    public WeakReference<ViewGroup> getContainer() {
        return container;
    }

    /**
     * Only visible gets an explicit start value; every other field keeps the Java default of null,
     * zero or false until its setter runs.
     */
    public OverlayHost() {
        AppInitializer.getApplication();
        AppInitializer.getApplication();
        AppInitializer.getApplication();
        AppInitializer.getApplication();
        new Bundle();
        new Intent();
        new Intent();
        new Bundle();
        new Intent();
        StringUtil.decode("");
        AppInitializer.getApplication();
        visible = false;
    }
}
