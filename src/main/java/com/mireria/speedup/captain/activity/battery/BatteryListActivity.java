/*
 * Battery list screen built on the shared process list base, which supplies the list itself. This
 * subclass gives the title and action label and picks the next screen once cleaning ends. Both
 * outcomes pass HomeFun.Battery under the "fun" extra and start through ActivityUtils.
 */
package com.mireria.speedup.captain.activity.battery;

import android.content.Intent;
import android.view.View;

import com.mireria.speedup.captain.activity.common.CompleteActivity;
import com.mireria.speedup.captain.activity.phoneboost.ProcessBaseListActivity;
import com.mireria.speedup.captain.model.HomeFun;

import java.util.HashMap;

public final class BatteryListActivity extends ProcessBaseListActivity {
   /**
    * Id-to-view map, created on first use by findCachedView.
    */
   private HashMap viewCache2;

   @Override
   public void onCleanFinished(int count) {
      // A count of zero or less goes to the shared completion screen; any positive count goes to
      // the battery optimisation screen.
      if (count <= 0) {
         Intent completeIntent = new Intent(this, CompleteActivity.class);
         completeIntent.putExtra("fun", HomeFun.Battery);
         com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils.startActivity(this, completeIntent);
      } else {
         Intent optIntent = new Intent(this, BatteryOptActivity.class);
         optIntent.putExtra("fun", HomeFun.Battery);
         com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils.startActivity(this, optIntent);
      }
   }

   @Override
   public View findCachedView(int id) {
      if (this.viewCache2 == null) {
         this.viewCache2 = new HashMap();
      }

      View cached = (View)this.viewCache2.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this.viewCache2.put(id, view);
      }

      return view;
   }

   @Override
   public String getListTitle() {
      return "Battery Saver";
   }

   @Override
   public String getListType() {
      return "OPTIMIZE";
   }
}
