/*
 * Consent screen that must be accepted before the main screen. The select button toggles a
 * selected state that is mirrored onto the go button, and the go button proceeds only when that
 * state is set. Proceeding opens MainActivity, records acceptance through AppPrefs and closes this
 * screen. The underlined policy link opens PolicyShowActivity.
 */
package com.mireria.speedup.captain.activity.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.AppPrefs;
import com.mireria.speedup.captain.app.BaseActivity;

import java.util.HashMap;

public final class PolicyActivity extends BaseActivity {
   private HashMap viewCache;

   /**
    * Does nothing until the select button is selected. Finishing afterwards keeps Back from
    * returning here, and the stored flag is what SplashActivity checks to skip this screen later.
    */
   private final void proceedToMain() {
      View selectBtn = this.findCachedView(R.id.selectBtn);
      if (selectBtn.isSelected()) {
         this.startActivity(new Intent(this, MainActivity.class));
         AppPrefs.INSTANCE.markPoliceRead();
         this.finish();
      }

   }

   private final void openPolicy() {
      this.startActivity(new Intent(this, PolicyShowActivity.class));
   }

   /**
    * Flips the select button and copies the new state to the go button, so both show the same
    * selection.
    */
   private final void toggleSelection() {
      View selectBtn = this.findCachedView(R.id.selectBtn);
      boolean selected = !selectBtn.isSelected();
      selectBtn = this.findCachedView(R.id.selectBtn);
      selectBtn.setSelected(selected);
      TextView goBtn = (TextView)this.findCachedView(R.id.goBtn);
      goBtn.setSelected(selected);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_policy);
      ((TextView)this.findCachedView(R.id.policyBtn)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      ((TextView)this.findCachedView(R.id.policyBtn)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            PolicyActivity.this.openPolicy();
         }
      });
      this.findCachedView(R.id.selectBtn).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            PolicyActivity.this.toggleSelection();
         }
      });
      ((TextView)this.findCachedView(R.id.goBtn)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            PolicyActivity.this.proceedToMain();
         }
      });
   }

   /**
    * Same lazy id-to-view cache as the other screens; it finds nothing before setContentView has
    * run.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
