/*
 * Shows a web page a booking form links to, with the URL in an edit field and a spinner until the
 * page loads. ExternalWebPresenter keeps the page hidden from load until onPageFinished calls
 * onPageLoaded.
 */
package com.elrilin.android.tripkit.booking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.elrilin.android.tripkit.booking.ui.R;
import com.elrilin.android.tripkit.booking.ui.binding.WebEditAltBinding;
import com.elrilin.android.tripkit.booking.ui.viewmodel.ExternalWebPresenter;

import dagger.android.AndroidInjection;

/**
 * Shows a web page that a booking form links to, such as the provider's terms.
 */
public class ExternalWebActivity extends AppCompatActivity {
  private static final String EXTRA_URL = "url";

  ExternalWebPresenter presenter;

  public static Intent createIntent(Context context, String url) {
    return new Intent(context, ExternalWebActivity.class).putExtra(EXTRA_URL, url);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    WebEditAltBinding binding = DataBindingUtil.setContentView(this, R.layout.web_edit_alt);
    binding.setViewModel(presenter);
    // No shouldOverrideUrlLoading override here, so links inside the page load in this same
    // WebView.
    binding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        presenter.onPageLoaded();
        binding.progressBar.setVisibility(View.GONE);
        binding.editText.setText(url);
      }
    });
    // The URL comes from the "url" extra set by createIntent; load hides the page and publishes
    // the URL.
    presenter.load(getIntent().getStringExtra(EXTRA_URL));
  }
}
