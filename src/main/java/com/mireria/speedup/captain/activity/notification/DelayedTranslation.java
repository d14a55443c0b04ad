/*
 * Runnable that holds a view and an x and y offset and, when run, passes them to AnimUtil's popUp;
 * callers post it delayed.
 */
package com.mireria.speedup.captain.activity.notification;

import android.view.View;

import com.mireria.speedup.captain.base.permission.AnimUtil;

final class DelayedTranslation implements Runnable {
  final View view;
  final int x;
  final int y;

  DelayedTranslation(View view, int x, int y) {
    this.view = view;
    this.x = x;
    this.y = y;
  }

  @Override
  public final void run() {
    AnimUtil.instance.popUp(view, x, y);
  }}
