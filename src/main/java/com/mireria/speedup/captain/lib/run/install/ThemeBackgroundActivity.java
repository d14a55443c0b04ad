/*
 * Once super.onCreate has run, sets the decor view background to a colour parsed from a decoded
 * string. applyBackground is protected, so subclasses can override it.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.graphics.Color;
import android.os.Bundle;

import com.mireria.speedup.captain.lib1.StringUtil;

public class ThemeBackgroundActivity extends ContentWxyActivity {
    private Bundle savedState;

    protected void applyBackground(Bundle bundle) {
        this.getWindow().getDecorView().setBackgroundColor(Color.parseColor(StringUtil.decode("")));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        this.savedState = bundle;
        super.onCreate(bundle);
        this.applyBackground(this.savedState);
    }
}
