/*
 * Screen that only inflates the activity_battery_opt_result layout after the base activity's
 * setup; it has no state or logic.
 */
package com.mireria.speedup.captain.activity.battery;

import android.os.Bundle;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;

public final class BatteryOptResultActivity extends BaseActivity {
   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_battery_opt_result);
   }
}
