/*
 * Shows the junk details list layout on creation; the screen keeps no state and has no logic
 * beyond that.
 */
package com.mireria.speedup.captain.activity.junk;

import android.os.Bundle;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;

public final class JunkDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_junk_details_list);
    }
}
