/*
 * Activity that only sets the notification tip layout in onCreate, leaving everything else to
 * BaseActivity; it holds no state.
 */
package com.mireria.speedup.captain.activity.notification;

import android.os.Bundle;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;

public final class NotificationTipActivity extends BaseActivity {
  public NotificationTipActivity() {
    super();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_notification_tip);
  }
}
