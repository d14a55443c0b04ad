/*
 * CPU cooler list screen built on the shared process list base. It gives the title and the "COOL
 * DOWN" action label, and picks the next screen once cleaning ends, passing HomeFun.Cpu under the
 * "fun" extra either way.
 */
package com.mireria.speedup.captain.activity.cpu;

import android.content.Intent;
import android.view.View;

import com.mireria.speedup.captain.activity.common.CompleteActivity;
import com.mireria.speedup.captain.activity.phoneboost.ProcessBaseListActivity;
import com.mireria.speedup.captain.model.HomeFun;

import java.util.HashMap;

public final class CpuListActivity extends ProcessBaseListActivity {
   private HashMap viewCache3;

   @Override
   public void onCleanFinished(int count) {
      // A count of zero or less goes to the shared completion screen; a positive count opens
      // CpuActivity.
      if (count <= 0) {
         Intent completeIntent = new Intent(this, CompleteActivity.class);
         completeIntent.putExtra("fun", HomeFun.Cpu);
         com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils.startActivity(this, completeIntent);
      } else {
         Intent coolIntent = new Intent(this, CpuActivity.class);
         coolIntent.putExtra("fun", HomeFun.Cpu);
         com.mireria.speedup.captain.base.utils.utilcode.util.ActivityUtils.startActivity(this, coolIntent);
      }
   }

   @Override
   public View findCachedView(int id) {
      if (this.viewCache3 == null) {
         this.viewCache3 = new HashMap();
      }

      View cached = (View)this.viewCache3.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this.viewCache3.put(id, view);
      }

      return view;
   }

   @Override
   public String getListTitle() {
      return "CPU Cooler";
   }

   @Override
   public String getListType() {
      return "COOL DOWN";
   }
}
