/*
 * Holds the loading state and URL of a web page shown in the app. load hides the page and sets the
 * URL, and onPageLoaded shows it. ExternalWebActivity and ExternalProviderAuthActivity call
 * onPageLoaded from their WebView's onPageFinished.
 */
package com.elrilin.android.tripkit.booking.ui.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * A web page shown in the app: the page is hidden until it has loaded.
 */
public class ExternalWebPresenter {
  private final ObservableBoolean visibilityFlag = new ObservableBoolean();
  private final ObservableField<String> text = new ObservableField<>();

  public ObservableBoolean visibilityFlag() {
    return visibilityFlag;
  }

  /** The URL of the page. */
  public ObservableField<String> text() {
    return text;
  }

  public void load(String url) {
    // Each new load hides the page again until the next onPageLoaded.
    visibilityFlag.set(false);
    text.set(url);
  }

  public void onPageLoaded() {
    visibilityFlag.set(true);
  }
}
