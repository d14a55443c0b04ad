/*
 * Builds on AbsEreaqActivity: onCreate stores the bundle, queries OrientationHelper with the
 * application from AppInitializer, runs the base creation, paints the decor view with a parsed
 * colour, then calls TextHelper3's commonPrefixLength on two decoded strings.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mireria.speedup.captain.ads3.AppInitializer;
import com.mireria.speedup.captain.lib.bus.gate.OrientationHelper;

public class ScanImageActivity extends AbsEreaqActivity {
    private Bundle savedState;

    public ScanImageActivity() {
        // The created intent is not kept.
        new Intent();
    }

    protected void applyBackgroundColor(Bundle savedInstanceState) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int parsedColor = Color.parseColor(com.mireria.speedup.captain.lib1.StringUtil.decode(""));
        decorView.setBackgroundColor(parsedColor);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        this.savedState = savedState;
        // Runs before super.onCreate and takes the application object, not this activity, as its
        // argument.
        OrientationHelper.INSTANCE.isLandscape(AppInitializer.INSTANCE.getApplication());
        super.onCreate(this.savedState);
        applyBackgroundColor(this.savedState);
        // Runs after the background is set, so an exception here leaves the colour already
        // applied.
        TextHelper3.INSTANCE.commonPrefixLength(com.mireria.speedup.captain.lib1.StringUtil.decode(""), com.mireria.speedup.captain.lib1.StringUtil.decode(""));
    }
}
