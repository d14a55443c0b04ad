/*
 * Screen that only shows the image tips layout once the base activity's setup has run, with no
 * state or listeners.
 */
package com.mireria.speedup.captain.activity.largefile;

import android.os.Bundle;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;

public final class LargeFileStubActivityOne extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_tips);
    }
}
