package com.mireria.speedup.captain.lib.run.install;

import android.app.Activity;

/** Second ad host kind: ActivityTracker hides it from recents and closes it when the app is not in front. */
public abstract class AbsEreaqActivity extends Activity {
}
