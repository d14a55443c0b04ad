/*
 * Shows the static activity_empty_content layout, with no logic of its own.
 */
package com.mireria.speedup.captain.activity.apps;

import android.os.Bundle;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;

public final class EmptyContentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_content);
    }
}
