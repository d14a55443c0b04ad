package com.mireria.speedup.captain.activity.notification;

import android.view.View;

/**
 * Runnable that sets a view to VISIBLE. It is posted to the UI thread by the caller.
 */
final class DelayedShow implements Runnable {
  final View view;

  DelayedShow(View view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.setVisibility(View.VISIBLE);
  }}
