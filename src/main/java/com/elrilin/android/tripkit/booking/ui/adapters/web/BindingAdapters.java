/*
 * Data binding helpers that fill a WebView either from a URL or from markup given as text.
 */
package com.elrilin.android.tripkit.booking.ui.adapters.web;

import android.util.Base64;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

public final class BindingAdapters {
  private BindingAdapters() {
  }

  /**
   * Loads the page at a URL, or shows the text as a page of its own.
   */
  public static void setWebContent(WebView webView, String content) {
    // A null value leaves whatever page is already shown.
    if (content == null) {
      return;
    }
    if (content.startsWith("http://") || content.startsWith("https://")) {
      // Skipping a URL the WebView already shows keeps a rebinding of the same value from
      // reloading the page.
      if (!content.equals(webView.getUrl())) {
        webView.loadUrl(content);
      }
    } else {
      // The text is sent Base64-encoded, so characters such as '#' or '%' in the markup are not
      // read as URL syntax; NO_WRAP keeps the data on one line.
      String encoded = Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
      webView.loadData(encoded, "text/html; charset=utf-8", "base64");
    }
  }
}
