/*
 * Displays the terms page bundled in the app's assets inside a WebView that is built in code and
 * used as the whole content view.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.os.Bundle
import android.webkit.WebView
import com.ixtevik.android.tripplanner.coreutils.BaseActivity

class TermsActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val webView = WebView(this)
    webView.loadUrl("file:///android_asset/terms.html")
    setContentView(webView)
  }
}
