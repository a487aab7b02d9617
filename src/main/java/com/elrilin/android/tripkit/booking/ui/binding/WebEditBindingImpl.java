/*
 * Binds an AuthPresenter to a layout in which only the web view is driven: the presenter's
 * visibility flag controls the web view's visibility, and its text observable goes to
 * BindingAdapters.setWebContent. Each observable change sets its own dirtyFlags bit, setViewModel
 * sets a presenter bit and invalidateAll a full-refresh bit. executeBindings takes and clears the
 * bits under the lock and updates only the views they select.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrilin.android.tripkit.booking.ui.BR;
import com.elrilin.android.tripkit.booking.ui.Converters;
import com.elrilin.android.tripkit.booking.ui.adapters.web.BindingAdapters;
import com.elrilin.android.tripkit.booking.ui.R;
import com.elrilin.android.tripkit.booking.ui.viewmodel.AuthPresenter;

public class WebEditBindingImpl extends WebEditBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit, 2);
    // The edit field (index 2) and the progress bar (index 3) are located by id; the root (0) and
    // the web view (1) are located by tag, and the array size 4 in the constructor covers them
    // all.
    sViewsWithIds.put(R.id.progressBar, 3);
  }
  // views
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1;
  public WebEditBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WebEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the slot count for observables: slot 0 holds the visibility flag and slot 1 the
    // text.
    super(bindingComponent, root, 2
        , (EditText) bindings[2]
        , (ProgressBar) bindings[3]
        , (WebView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.webView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 by itself matches both read masks, 0xd and 0xe, so both values are read again.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Any other id returns false; a value that is not an AuthPresenter throws
      // ClassCastException.
      if (BR.viewModel == variableId) {
        setViewModel((AuthPresenter) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(AuthPresenter viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Because 0x4 appears in both read masks, both slots are re-registered. A null presenter
      // drops the registrations and writes false visibility and null content.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers are those given to updateRegistration; unknown slots return false, so no rebind
    // follows.
    switch (localFieldId) {
      case 0 :
        return onVisibilityFlagChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onTextChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onVisibilityFlagChanged(ObservableBoolean ViewModelVisibilityFlag, int fieldId) {
    // The bit is marked only for BR._all, a whole-value change; the true result makes the base
    // class schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onTextChanged(ObservableField<String> ViewModelText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are taken and zeroed together under the lock, so a change arriving mid-pass
      // triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableBoolean viewModelVisibilityFlag = null;
    ObservableField<java.lang.String> viewModelText = null;
    java.lang.String viewModelTextGet = null;
    AuthPresenter viewModel = mViewModel;
    // With no presenter or no observable, false and null are what reach the web view.
    boolean viewModelVisibilityFlagBGet = false;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd combines 0x8, 0x4 and 0x1. Example: a visibility change sets 0x1; 0x1 & 0xd is nonzero
      // and 0x1 & 0xe is zero, so only visibility is rewritten and the web content is not set
      // again.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewModel != null) {
            // read viewModel.visibilityFlag()
            viewModelVisibilityFlag = viewModel.visibilityFlag();
          }
          updateRegistration(0, viewModelVisibilityFlag);


          if (viewModelVisibilityFlag != null) {
            // read viewModel.visibilityFlag().get()
            viewModelVisibilityFlagBGet = viewModelVisibilityFlag.get();
          }
      }
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewModel != null) {
            // read viewModel.text()
            viewModelText = viewModel.text();
          }
          updateRegistration(1, viewModelText);


          if (viewModelText != null) {
            // read viewModel.text().get()
            viewModelTextGet = viewModelText.get();
          }
      }
    }
    // The write masks match the read masks, so only values read in this pass are written.
    if ((dirtyFlags & 0xdL) != 0) {

      this.webView.setVisibility(Converters.convertBooleanToViewVisibility(viewModelVisibilityFlagBGet));
    }
    if ((dirtyFlags & 0xeL) != 0) {

      BindingAdapters.setWebContent(this.webView, viewModelTextGet);
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.visibilityFlag()
        flag 1 (0x2L): viewModel.text()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
