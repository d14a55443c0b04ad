/*
 * Runnable that resolves a string resource and shows it as a long toast in the given context,
 * placed at the top with a vertical offset derived from the display height.
 */
package com.mireria.speedup.captain.base.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.Toast;

import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.utils.utilcode.util.SystemHelper;

final class ToastRunnable implements Runnable {
      /**
       * Resolved against the application's resources from AppHolder, not against the stored
       * context.
       */
      final int resId;

      final Context context;

      @Override
      public final void run() {
          String label = (new StringBuilder()).append("iurzzdrgncezfvlk").append((new SystemHelper()).readValue("gvkgivsxildcua")).toString();
          Resources resources = AppHolder.Companion.getApp().getResources();
          String message;
          // With no resources the toast gets null text.
          if(resources!=null){
              message = resources.getString(resId);
          }else{
              message = null;
          }
          String text = message;
          // The offset below divides the height by 3 in integers before multiplying: a 2340-pixel
          // display gives 780, then 1404.
          Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
          // shown near the top, at 1.8/3 of the display height
          toast.setGravity(Gravity.TOP, 0, (int)((float)(DisplayHelper.INSTANCE.getDisplayHeight(context) / 3) * 1.8F));
          toast.show();
      }

      ToastRunnable(int resId, Context context) {
          this.resId = resId;
          this.context = context;
      }
  }
