/*
 * Shows a fixed policy page in a WebView with a back button that closes the screen, while
 * PolicyWebViewClient keeps link taps inside the page's WebView.
 */
package com.mireria.speedup.captain.activity.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;

import java.util.HashMap;

public final class PolicyShowActivity extends BaseActivity {
   /**
    * Page address, set once in the constructor and loaded in onCreate.
    */
   private final String url;
   private HashMap viewCache;

   public PolicyShowActivity() {
      this.url = "https://policy.example/view/privacy";
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_policy_show);
      ((WebView)this.findCachedView(R.id.webView)).loadUrl(this.url);
      this.findCachedView(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            PolicyShowActivity.this.finish();
         }
      });
      WebView webView = (WebView)this.findCachedView(R.id.webView);
      // The client is set after loadUrl and governs the links the user follows from the loaded
      // page.
      webView.setWebViewClient(new PolicyWebViewClient());
   }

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
