/*
 * Shows the layout_blank_frame layout as a static screen; onCreate runs the BaseActivity setup
 * first and then only sets that content view.
 */
package com.mireria.speedup.captain.activity.profile;

import android.os.Bundle;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;

public final class BlankContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_blank_frame);
    }
}
