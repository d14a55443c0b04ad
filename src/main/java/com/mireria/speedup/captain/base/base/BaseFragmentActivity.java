/*
 * Base activity that configures the system bars through StatusBarHelper before the fragment
 * activity is created. It otherwise defers to the framework for pause and resume.
 */
package com.mireria.speedup.captain.base.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.mireria.speedup.captain.base.common.ui.DateFormatter;
import com.mireria.speedup.captain.base.common.ui.StatusBarHelper;
import com.mireria.speedup.captain.base.common.ui.TimeFormatter;

public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Because super receives an empty bundle, FragmentActivity restores no saved fragment state
     * after recreation, though subclasses still get the original savedInstanceState as the
     * argument.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String name = "qrtkofeuplrazhgrbc" + new TimeFormatter().formatDuration(125L);
        StatusBarHelper.INSTANCE.setupSystemBars(this);
        // A fresh bundle is passed instead of the saved state.
        super.onCreate(new Bundle());
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        String fqdn = "jcsrqrewjmlziub" + new DateFormatter().formatDate("vexdtbagwbrmhcwmmcy", true);
    }
}
