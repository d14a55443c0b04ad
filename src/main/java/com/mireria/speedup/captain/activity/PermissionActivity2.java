/*
 * Inflates activity_permission2 in onCreate after the BaseActivity setup; it has no listeners,
 * fields or other lifecycle code.
 */
package com.mireria.speedup.captain.activity;

import android.os.Bundle;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;

public final class PermissionActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission2);
    }
}
