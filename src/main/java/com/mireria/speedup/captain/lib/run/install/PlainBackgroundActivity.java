/*
 * Activity that, after the ContentWxyActivity superclass finishes onCreate, sets its window's
 * decor view background to a color parsed from a StringUtil.decode result.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mireria.speedup.captain.lib1.StringUtil;

public class PlainBackgroundActivity extends ContentWxyActivity {

  private Bundle savedState;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    this.savedState = savedInstanceState;
    super.onCreate(this.savedState);
    Window window = getWindow();
    View myView = window.getDecorView();
    // Color.parseColor throws IllegalArgumentException for an unrecognized color string, which
    // would fail onCreate.
    myView.setBackgroundColor(Color.parseColor(StringUtil.decode("")));
  }

}
