/*
 * Plain activity that only inflates the notification guide layout in onCreate; it keeps no state
 * and handles no clicks.
 */
package com.mireria.speedup.captain.activity.notification;

import android.app.Activity;
import android.os.Bundle;

import com.mireria.speedup.captain.R;

public final class NotificationGuideActivity extends Activity {
  public NotificationGuideActivity() {
    super();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_notification_guide);
  }
}
