/*
 * Close callback for the prompt dialog; its onClose does nothing when the dialog closes.
 */
package com.mireria.speedup.captain.activity.notification;

import com.mireria.speedup.captain.dialog.PromptDialog;

public final class AccessDialogCallback implements PromptDialog.CloseCallback {
  AccessDialogCallback() {
    super();
  }

  @Override
  public void onClose() {
  }
}
