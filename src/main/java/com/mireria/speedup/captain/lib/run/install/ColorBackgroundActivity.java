/*
 * An activity that, once the parent's onCreate has run, fills the window's decor view with one
 * fixed color parsed from a decoded string.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.graphics.Color;
import android.os.Bundle;

import com.mireria.speedup.captain.lib1.StringUtil;

public class ColorBackgroundActivity extends ContentWxyActivity {

    private Bundle savedInstanceState;

    private void applyBackground(Bundle bundle) {
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a recognised
        // color.
        getWindow().getDecorView().setBackgroundColor(Color.parseColor(StringUtil.decode("")));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        savedInstanceState = bundle;
        super.onCreate(bundle);
        applyBackground(savedInstanceState);
    }
}
