/*
 * Runs the provider's sign-in page in a WebView and catches the redirect that carries the code.
 * AuthPresenter gets the form's sign-in link and the page's loading state, and
 * ExternalProviderAuthSession turns the redirect into the next form. The activity then returns
 * that form to its caller. Any other URL is loaded by the WebView as usual.
 */
package com.elrilin.android.tripkit.booking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.ui.ExternalProviderAuthSession;
import com.elrilin.android.tripkit.booking.ui.R;
import com.elrilin.android.tripkit.booking.ui.binding.WebEditBinding;
import com.elrilin.android.tripkit.booking.ui.viewmodel.AuthPresenter;

import dagger.android.AndroidInjection;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Signs into the provider of the booking form given as the "form" extra, on the provider's own
 * page. When the page sends the user back, the activity ends with RESULT_OK and the form to book
 * with as its "form" extra.
 */
public class ExternalProviderAuthActivity extends AppCompatActivity {
  private static final String EXTRA_FORM = "form";

  /**
   * Neither this nor authSession is assigned in this class; both are read only after
   * AndroidInjection.inject has run.
   */
  AuthPresenter authPresenter;
  ExternalProviderAuthSession authSession;
  /**
   * The running post of the code, if any; kept so onDestroy can cancel it.
   */
  private Subscription authorization;

  public static Intent createIntent(Context context, BookingForm form) {
    return new Intent(context, ExternalProviderAuthActivity.class).putExtra(EXTRA_FORM, form);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection happens before super.onCreate, so the presenter and session are there before any
    // of the setup below uses them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    BookingForm form = getIntent().getParcelableExtra(EXTRA_FORM);
    WebEditBinding binding = DataBindingUtil.setContentView(this, R.layout.web_edit);
    binding.setViewModel(authPresenter);
    // JavaScript is switched on for the provider's sign-in page.
    binding.webView.getSettings().setJavaScriptEnabled(true);
    binding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself; the callback is never loaded, and
        // its code is posted instead.
        if (!ExternalProviderAuthSession.isCallback(url)) {
          return false;
        }
        authorize(form, url);
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        // The page is revealed, the spinner hidden and the address bar updated with the URL that
        // finished loading.
        authPresenter.onPageLoaded();
        binding.progressBar.setVisibility(View.GONE);
        binding.editText.setText(url);
      }
    });
    // start loads the form's sign-in link into the presenter, which hides the page until
    // onPageFinished reveals it.
    authPresenter.start(form);
  }

  @Override
  protected void onDestroy() {
    if (authorization != null) {
      authorization.unsubscribe();
    }
    super.onDestroy();
  }

  private void authorize(BookingForm form, String callbackUrl) {
    // Results come back on the main thread because setResult, finish and Toast need it.
    authorization = authSession.authorize(form, callbackUrl)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(next -> {
          setResult(RESULT_OK, new Intent().putExtra(EXTRA_FORM, next));
          finish();
        }, error -> {
          // On failure no result is set, so the caller sees RESULT_CANCELED; the error message is
          // shown first.
          Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
          finish();
        });
  }
}
