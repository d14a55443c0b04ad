/*
 * Holds the WebViewClient that PolicyShowActivity installs on its WebView.
 */
package com.mireria.speedup.captain.activity.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Keeps link navigation inside the WebView.
public final class PolicyWebViewClient extends WebViewClient {
   PolicyWebViewClient() {}

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String request) {
      if (view != null) {
         view.loadUrl(request);
      }

      // Returning true stops the WebView from handling the link itself; the call above loads it
      // instead, and a null view loads nothing.
      return true;
   }
}
