/*
 * Shows the junk placeholder layout and has no behaviour of its own beyond what BaseActivity
 * supplies.
 */
package com.mireria.speedup.captain.activity.junk;

import android.os.Bundle;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;

public final class JunkPlaceholderActivity extends BaseActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_junk_placeholder);
   }
}
