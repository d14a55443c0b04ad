/*
 * Inflates activity_video in onCreate, extending the platform Activity directly, so nothing from
 * BaseActivity runs for this screen.
 */
package com.mireria.speedup.captain.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mireria.speedup.captain.R;

public final class VideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);
    }
}
