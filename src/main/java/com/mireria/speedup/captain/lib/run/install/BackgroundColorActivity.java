/*
 * Sets the window's decor view background to a color parsed from a StringUtil.decode result, once
 * the ContentWxyActivity superclass has finished its own onCreate.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mireria.speedup.captain.lib1.StringUtil;

public class BackgroundColorActivity extends ContentWxyActivity {

  private Bundle savedState;

  protected void applyBackground(Bundle savedInstanceState) {
    Window window = getWindow();
    View view = window.getDecorView();
    view.setBackgroundColor(Color.parseColor(StringUtil.decode("")));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    this.savedState = savedInstanceState;
    super.onCreate(this.savedState);
    // The background is applied only after super.onCreate returns; Color.parseColor throws
    // IllegalArgumentException for an unrecognized color string, which would abort creation.
    applyBackground(this.savedState);
  }
}
