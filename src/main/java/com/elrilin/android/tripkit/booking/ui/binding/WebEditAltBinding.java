/*
 * Exposes an edit field, a progress bar and a web view as public finals set once by the
 * constructor, with an ExternalWebPresenter view model that subclasses store through setViewModel.
 * The remaining constructor arguments go to ViewDataBinding unchanged.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.viewmodel.ExternalWebPresenter;

public abstract class WebEditAltBinding extends ViewDataBinding {
  public final EditText editText;

  public final ProgressBar progressBar;

  public final WebView webView;

  protected ExternalWebPresenter mViewModel;

  protected WebEditAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setViewModel(ExternalWebPresenter viewModel);
}
