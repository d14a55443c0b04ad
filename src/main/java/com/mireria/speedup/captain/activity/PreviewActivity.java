package com.mireria.speedup.captain.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Extends plain Activity, so nothing from BaseActivity applies; only sets a layout.
 */
public final class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492990);
    }
}
