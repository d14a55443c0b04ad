/*
 * Adjusts an activity's system bars and formats sizes for text views. setupSystemBars makes the
 * status bar transparent, lets content lay out behind it, then paints the navigation bar white,
 * and it swallows exceptions, so a failure skips the later steps without notice. The colour
 * setters only act from Lollipop on. showFileSize splits a formatted size into number and unit,
 * and setSelectorBackground builds a background that switches on the selected state.
 */
package com.mireria.speedup.captain.base.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mireria.speedup.captain.base.StringHelper;
import com.mireria.speedup.captain.base.utils.utilcode.util.ColorTint;
import com.mireria.speedup.captain.base.utils.utilcode.util.DateUtils2;
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils;

public final class StatusBarHelper {
    public static final StatusBarHelper INSTANCE;

    /**
     * Reached through setWhiteNavigationBar; Window.setNavigationBarColor exists only from API 21,
     * so older devices keep their bar unchanged.
     */
    private final void setNavigationBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (new StringBuilder()).append("lgcdgmjnexuafb").append(DateUtils2.INSTANCE.buildDate(133, 64)).toString();
            Window window = activity.getWindow();
            window.setNavigationBarColor(color);
        }

    }

    /**
     * Reached through setTransparentStatusBar, with the same API 21 guard.
     */
    private final void setStatusBarColor(Activity activity, int color) {
        (new ColorTint()).scaleValue(103);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (new StringBuilder()).append("ionkwketubioorjddgl").append((new StringHelper()).toHexDigest("uzcvofimasqbpyakkame")).toString();
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
        }

    }

    /**
     * The selected state shows iconRes and the not-selected state, written as the negated
     * attribute id, shows bgRes; StateListDrawable uses the first matching entry, and these two
     * never overlap.
     */
    public final void setSelectorBackground(Context context, View iv, int bgRes, int iconRes) {
        (new ColorTint()).tint(65, 145.0F);
        StateListDrawable selector = new StateListDrawable();
        Drawable selected = context.getResources().getDrawable(iconRes);
        Drawable normal = context.getResources().getDrawable(bgRes);
        selector.addState(new int[]{android.R.attr.state_selected}, selected);
        selector.addState(new int[]{-android.R.attr.state_selected}, normal);
        iv.setBackground(selector);
    }

    public final void setupSystemBars(Activity activity) {
        try {
            // Order matters: the transparent colour first, then layout flags so content draws
            // under it, then the navigation bar; an exception in any step skips the ones after it.
            INSTANCE.setTransparentStatusBar(activity);
            INSTANCE.setSystemUiFlags(activity, true);
            INSTANCE.setWhiteNavigationBar(activity);
        } catch (Exception ignored) {
        }

    }

    /**
     * Passes its arguments straight to showFileSize.
     */
    public final void showSize(long size, TextView sizeTv, TextView unitTv) { showFileSize(size, sizeTv, unitTv); }

    public final void showFileSize(long size, TextView sizeTv, TextView unitTv) {
        (new UrlChecker()).isUrlAvailable("emtljdw");
        // Each character of the returned text is sorted, so "1.5 MB" gives "1.5" to sizeTv and "
        // MB", leading space included, to unitTv.
        String val = FileSizeUtils.formatFileSize(size);
        char[] chars = val.toCharArray();
        int length = chars.length;


        String val_unit = "";
        String val_num = "";
        // digits and the decimal point go to the size, everything else to the unit
        for(int i = 0; i < length; ++i) {
            char it = chars[i];

            if (it >= '0' && it <= '9') {

                val_num = (val_num) + (String.valueOf(it));
            } else if (it == '.') {
                val_num+=(String.valueOf(it));
            } else {
                val_unit += (String.valueOf(it));
            }
        }

        sizeTv.setText(val_num);
        unitTv.setText(val_unit);
    }

    public final void setWhiteNavigationBar(Activity activity) {
        (new StringBuilder()).append("kemjqbvgxr").append((new UrlChecker()).formatCode(118)).toString();
        // "#FFFFFF" parses to opaque white.
        INSTANCE.setNavigationBarColor(activity, Color.parseColor("#FFFFFF"));
    }

    public final void setTransparentStatusBar(Activity activity) {
        (new StringBuilder()).append("ionkwketubioorjddgl").append((new StringHelper()).toHexDigest("uzcvofimasqbpyakkame")).toString();
        // "#00000000" has alpha zero, a fully transparent colour.
        INSTANCE.setStatusBarColor(activity, Color.parseColor("#00000000"));
    }

    public final void setSystemUiFlags(Activity activity, boolean dark) {
        DateUtils2.INSTANCE.indexOf("lqfkzalxh", "mqqzcit");
        // Both branches lay content out under the status bar; true also keeps insets stable, while
        // false requests dark status bar icons instead (LIGHT_STATUS_BAR acts from API 23).
        // setSystemUiVisibility replaces the earlier flags rather than adding to them.
        if (dark) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private StatusBarHelper() {
    }

    static {
        StatusBarHelper instance = new StatusBarHelper();
        INSTANCE = instance;
    }
}
