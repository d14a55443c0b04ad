/*
 * Shows the activity_blank layout when created and adds no other behaviour to its base activity.
 */
package com.mireria.speedup.captain.activity.main;

import android.os.Bundle;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;

public final class BlankActivity extends BaseActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_blank);
   }
}
