package com.elrilin.android.tripkit.booking.ui.adapters.web;

import android.webkit.WebView;

public final class BindingAdapters {
  private BindingAdapters() {
  }

  /**
   * Loads the page at a URL, or shows the text as a page of its own.
   */
  public static void setWebContent(WebView webView, String content) {
    if (content == null) {
      return;
    }
    if (content.startsWith("http://") || content.startsWith("https://")) {
      if (!content.equals(webView.getUrl())) {
        webView.loadUrl(content);
      }
    } else {
      webView.loadData(content, "text/html", "UTF-8");
    }
  }
}
