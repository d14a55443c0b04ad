/*
 * Boost variant of the process list: it supplies its label and title and, once the base class
 * reports a count, opens the next screen.
 */
package com.mireria.speedup.captain.activity.phoneboost;

import android.content.Intent;
import android.view.View;

import com.mireria.speedup.captain.activity.common.CompleteActivity;
import com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils;
import com.mireria.speedup.captain.model.HomeFun;

import java.util.HashMap;

public final class BoostListActivity extends ProcessBaseListActivity {
   private HashMap viewCache7;

   @Override
   public void onCleanFinished(int count) {
      if (count <= 0) {
         Intent intent = new Intent(this, CompleteActivity.class);
         intent.putExtra("fun", HomeFun.Boosts);
         ActivityUtils.startIntent(this, intent);
      } else {
         Intent intent = new Intent(this, BoostActivity.class);
         intent.putExtra("fun", HomeFun.Boosts);
         ActivityUtils.startIntent(this, intent);
      }

   }

   @Override
   public View findCachedView(int id) {
      if (this.viewCache7 == null) {
         this.viewCache7 = new HashMap<>();
      }

      View cached = (View)this.viewCache7.get(id);
      if (cached == null) {
         cached = this.findViewById(id);
         this.viewCache7.put(id, cached);
      }

      return cached;
   }

   @Override
   public String getListType() {
      return "BOOST";
   }

   @Override
   public String getListTitle() {
      return "Phone Boost";
   }
}
