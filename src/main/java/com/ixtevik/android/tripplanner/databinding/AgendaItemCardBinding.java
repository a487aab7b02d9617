/*
 * Binds an agenda card: two observable text fields of the view model fill the title and subtitle
 * TextViews, and a tap on the card is forwarded to the view model's tap notifier. setViewModel and
 * changes to either observed field each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose masks they hit.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.agenda2.AgendaItemViewModel;
import com.ixtevik.android.tripplanner.agenda2.ViewWork;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.util.TapNotifier;

public class AgendaItemCardBinding extends AgendaItemBinding implements ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final CardView cardView;

  private final TextView titleView;

  private final TextView subtitleView;

  private final View.OnClickListener clickListener;

  /**
   * Bits: 0x1 subtitle field changed, 0x2 title field changed, 0x4 view model replaced, 0x8 full
   * refresh. It starts as all ones until the constructor's invalidateAll narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public AgendaItemCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AgendaItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[2];
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Source id 1 tags this card's click for onClick, which does not inspect it.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 lies in both the 0xd and 0xe masks and so already
        // refreshes both texts.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AgendaItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(AgendaItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x4 falls in both text masks but not in 0x8, so a new view model refreshes both texts
        // without reattaching the click listener.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the slots given to updateRegistration: 0 for the subtitle field, 1 for
    // the title field.
    switch (localFieldId) {
      case 0 :
        return onChangeSubtitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
    // Only a BR._all notification marks the subtitle dirty; any other field id reports no change.
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags under the lock lets changes that arrive during the bind set
    // fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelSubtitleGet = null;
    String viewModelTitleGet = null;
    ObservableField<String> viewModelSubtitle = null;
    AgendaItemViewModel viewModel = this.viewModel;
    ObservableField<String> viewModelTitle = null;

    // Example: a title-only change leaves dirtyFlags at 0x2, and 0x2 & 0xd is 0, so the subtitle
    // is neither re-read nor reset.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
            // read viewModel.subtitle
            viewModelSubtitle = viewModel.getTimeRange();
        }
        // Moves the change listener to the current field, or drops it when the view model is null,
        // so edits to an old field no longer reach this binding.
        updateRegistration(0, viewModelSubtitle);


        if (viewModelSubtitle != null) {
            // read viewModel.subtitle.get()
            viewModelSubtitleGet = viewModelSubtitle.get();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
            // read viewModel.title
            viewModelTitle = viewModel.getTitle();
        }
        updateRegistration(1, viewModelTitle);


        if (viewModelTitle != null) {
            // read viewModel.title.get()
            viewModelTitleGet = viewModelTitle.get();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.cardView.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // A null view model or field puts null text on the view.
        TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGet);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    AgendaItemViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

        // viewModel.getTapNotifier()
        TapNotifier<ViewWork> tapNotifier = null;
        // viewModel.getTapNotifier() != null
        boolean tapNotifierJavaLangObjectNull = false;



        // Nothing happens on a tap while either the view model or the notifier from getDetails()
        // is null.
        tapNotifier = viewModel.getDetails();
        tapNotifierJavaLangObjectNull = (tapNotifier) != (null);
        if (tapNotifierJavaLangObjectNull) {





            tapNotifier.notifyTap();
        }
    }
  }
}
