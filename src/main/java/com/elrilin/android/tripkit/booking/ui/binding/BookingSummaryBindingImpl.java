/*
 * Binds a BookingFormPresenter to the booking summary layout: each presenter observable (label,
 * button and action texts, subtitle, expanded and visibility flags, item list) is registered in
 * its own slot, and a change to it sets one bit in dirtyFlags. Setting the presenter or calling
 * invalidateAll sets a bit that every read block also checks, so all values are re-read.
 * executeBindings takes and clears the bits under the lock, re-reads only the affected
 * observables, then writes just the matching views. Clicks on the button, action text and title
 * return through onItemClick and reach the presenter.
 */
package com.elrilin.android.tripkit.booking.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.elrilin.android.tripkit.booking.ui.BR;
import com.elrilin.android.tripkit.booking.ui.Converters;
import com.elrilin.android.tripkit.booking.ui.activity.BookingActivity;
import com.elrilin.android.tripkit.booking.ui.click.IndexedClickListener;
import com.elrilin.android.tripkit.booking.ui.R;
import com.elrilin.android.tripkit.booking.ui.viewmodel.BookingFormPresenter;

public class BookingSummaryBindingImpl extends BookingSummaryBinding implements IndexedClickListener.IndexClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Index 9 of the bindings array is found by the imageView id rather than by a layout tag; no
    // included layouts are used.
    sViewsWithIds.put(R.id.imageView, 9);
  }
  // views
  private final LinearLayout rootLayout;
  /**
   * Not exposed by the base class; it is visible only while expanded is false, and it receives the
   * item list.
   */
  private final RecyclerView recyclerView;
    /**
     * Gets the expanded flag itself, so it changes visibility in the opposite direction to
     * recyclerView.
     */
    private final LinearLayout expandedLayout;
    /**
     * Its visibility follows progressVisibility.
     */
    private final ProgressBar progressBar;
  private final View.OnClickListener titleClickListener;
  private final View.OnClickListener buttonClickListener;
  private final View.OnClickListener actionClickListener;
  /**
   * One bit per observable (0x1 to 0x100), plus a presenter bit 0x200 and a full-refresh bit
   * 0x400, always touched under synchronized(this). The -1 start is overwritten by invalidateAll
   * at the end of the constructor.
   */
  private long dirtyFlags = -1;
  public BookingSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 10 is the size of the view array mapBindings fills: indices 0 to 8 come from tagged
    // views and 9 from the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private BookingSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 9 is the number of observable registration slots, matching local field ids 0 to 8 used by
    // onFieldChange and executeBindings. The array indices cast here must agree with the layout,
    // otherwise the cast throws ClassCastException.
    super(bindingComponent, root, 9
        , (Button) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (ImageView) bindings[9]
        , (TextView) bindings[6]
        );
    // The tags used to locate these views are cleared once the views are held.
    this.primaryButton.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.labelText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    this.expandedLayout = (LinearLayout) bindings[3];
    this.expandedLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[8];
    this.progressBar.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    // listeners
    this.titleClickListener = new IndexedClickListener(this, 3);
    this.buttonClickListener = new IndexedClickListener(this, 1);
    this.actionClickListener = new IndexedClickListener(this, 2);
    // Marks everything dirty so the first executeBindings reads every observable and attaches the
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x400 alone matches every mask in executeBindings,
        // which makes the per-field bits redundant.
        dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True whenever any bit is set, that is, between a change and the executeBindings that
      // consumes it.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only BR.viewModel is accepted; other ids return false so the caller knows the variable is
      // not part of this layout. A value that is not a BookingFormPresenter throws
      // ClassCastException.
      if (BR.viewModel == variableId) {
        setViewModel((BookingFormPresenter) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(BookingFormPresenter viewModel) {
    // Old observables are not unregistered here. The next executeBindings re-registers every slot
    // because 0x200 is in every read mask, and with a null presenter it removes all of them.
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x200L;
    }
    // Notifies observers of this binding that the presenter property changed, then schedules the
    // rebind.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings, from 0 for the
    // label text to 8 for the item list. Unknown slots return false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onLabelTextChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onButtonTextChanged((ObservableField<String>) object, fieldId);
      case 2 :
        return onActionTextChanged((ObservableField<String>) object, fieldId);
      case 3 :
        return onExpandedChanged((ObservableBoolean) object, fieldId);
      case 4 :
        return onActionVisibilityChanged((ObservableBoolean) object, fieldId);
      case 5 :
        return onSubtitleTextChanged((ObservableField<String>) object, fieldId);
      case 6 :
        return onProgressVisibilityChanged((ObservableBoolean) object, fieldId);
      case 7 :
        return onButtonVisibilityChanged((ObservableBoolean) object, fieldId);
      case 8 :
        return onItemsChanged((ObservableList<Object>) object, fieldId);
    }
    return false;
  }
  /**
   * Marks only its own bit, and only for BR._all, the id reported for a whole-value change.
   * Returning true asks the base class to schedule a rebind; any other field id is ignored.
   */
  private boolean onLabelTextChanged(ObservableField<String> ViewModelLabelText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onButtonTextChanged(ObservableField<String> ViewModelButtonText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onActionTextChanged(ObservableField<String> ViewModelActionText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onExpandedChanged(ObservableBoolean ViewModelExpanded, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onActionVisibilityChanged(ObservableBoolean ViewModelActionVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onSubtitleTextChanged(ObservableField<String> ViewModelSubtitleText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onProgressVisibilityChanged(ObservableBoolean ViewModelProgressVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onButtonVisibilityChanged(ObservableBoolean ViewModelButtonVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Any notification carrying BR._all marks 0x100, which re-runs the setAdapter step with the same
   * list.
   */
  private boolean onItemsChanged(ObservableList<Object> ViewModelItems, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and reset under the lock, so a change that arrives while views are being
    // written sets fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults stand when the presenter or an observable is null: each text becomes null and
    // each visibility flag false.
    java.lang.String viewModelLabelTextGet = null;
    BookingFormPresenter viewModel = mViewModel;
    java.lang.String viewModelButtonTextGet = null;
    boolean viewModelProgressVisibilityBGet = false;
    ObservableList viewModelItems = null;
    boolean viewModelButtonVisibilityBGet = false;
    boolean viewModelExpandedBGetInverse = false;
    java.lang.String viewModelActionTextGet = null;
    boolean viewModelActionVisibilityBGet = false;
    java.lang.String viewModelSubtitleTextGet = null;
    boolean viewModelExpandedBGet = false;

    // 0x7ff covers all eleven bits, so nothing is read when nothing is dirty.
    if ((dirtyFlags & 0x7ffL) != 0) {

      // Each read mask is one field bit plus 0x200 and 0x400. Example: a labelText change sets
      // 0x1; 0x1 & 0x601 is nonzero while 0x1 & 0x602 is zero, so only the label is re-read and
      // rewritten. A new presenter (0x200) matches every mask.
      if ((dirtyFlags & 0x601L) != 0) {

          ObservableField<java.lang.String> viewModelLabelText = null;
          if (viewModel != null) {
            // read viewModel.labelText()
            viewModelLabelText = viewModel.labelText();
          }
          // Points slot 0 at the current observable, replacing any earlier registration; a null
          // value removes the listener.
          updateRegistration(0, viewModelLabelText);


          if (viewModelLabelText != null) {
            // read viewModel.labelText().get()
            viewModelLabelTextGet = viewModelLabelText.get();
          }
      }
      if ((dirtyFlags & 0x602L) != 0) {

          ObservableField<java.lang.String> viewModelButtonText = null;
          if (viewModel != null) {
            // read viewModel.buttonText()
            viewModelButtonText = viewModel.buttonText();
          }
          updateRegistration(1, viewModelButtonText);


          if (viewModelButtonText != null) {
            // read viewModel.buttonText().get()
            viewModelButtonTextGet = viewModelButtonText.get();
          }
      }
      if ((dirtyFlags & 0x604L) != 0) {

          ObservableField<java.lang.String> viewModelActionText = null;
          if (viewModel != null) {
            // read viewModel.actionText()
            viewModelActionText = viewModel.actionText();
          }
          updateRegistration(2, viewModelActionText);


          if (viewModelActionText != null) {
            // read viewModel.actionText().get()
            viewModelActionTextGet = viewModelActionText.get();
          }
      }
      // The flag and its inverse are both kept, because recyclerView and expandedLayout take
      // opposite values from the same observable.
      if ((dirtyFlags & 0x608L) != 0) {

          ObservableBoolean viewModelExpanded = null;
          if (viewModel != null) {
            // read viewModel.expanded()
            viewModelExpanded = viewModel.expanded();
          }
          updateRegistration(3, viewModelExpanded);


          if (viewModelExpanded != null) {
            // read viewModel.expanded().get()
            viewModelExpandedBGet = viewModelExpanded.get();
          }


          // read !viewModel.expanded().get()
          viewModelExpandedBGetInverse = !viewModelExpandedBGet;
      }
      if ((dirtyFlags & 0x610L) != 0) {

          ObservableBoolean viewModelActionVisibility = null;
          if (viewModel != null) {
            // read viewModel.actionVisibility()
            viewModelActionVisibility = viewModel.actionVisibility();
          }
          updateRegistration(4, viewModelActionVisibility);


          if (viewModelActionVisibility != null) {
            // read viewModel.actionVisibility().get()
            viewModelActionVisibilityBGet = viewModelActionVisibility.get();
          }
      }
      if ((dirtyFlags & 0x620L) != 0) {

          ObservableField<java.lang.String> viewModelSubtitleText = null;
          if (viewModel != null) {
            // read viewModel.subtitleText()
            viewModelSubtitleText = viewModel.subtitleText();
          }
          updateRegistration(5, viewModelSubtitleText);


          if (viewModelSubtitleText != null) {
            // read viewModel.subtitleText().get()
            viewModelSubtitleTextGet = viewModelSubtitleText.get();
          }
      }
      if ((dirtyFlags & 0x640L) != 0) {

          ObservableBoolean viewModelProgressVisibility = null;
          if (viewModel != null) {
            // read viewModel.progressVisibility()
            viewModelProgressVisibility = viewModel.progressVisibility();
          }
          updateRegistration(6, viewModelProgressVisibility);


          if (viewModelProgressVisibility != null) {
            // read viewModel.progressVisibility().get()
            viewModelProgressVisibilityBGet = viewModelProgressVisibility.get();
          }
      }
      if ((dirtyFlags & 0x680L) != 0) {

          ObservableBoolean viewModelButtonVisibility = null;
          if (viewModel != null) {
            // read viewModel.buttonVisibility()
            viewModelButtonVisibility = viewModel.buttonVisibility();
          }
          updateRegistration(7, viewModelButtonVisibility);


          if (viewModelButtonVisibility != null) {
            // read viewModel.buttonVisibility().get()
            viewModelButtonVisibilityBGet = viewModelButtonVisibility.get();
          }
      }
      // The list is only registered here, not read; it goes to the adapter step below.
      if ((dirtyFlags & 0x700L) != 0) {

          if (viewModel != null) {
            // read viewModel.items()
            viewModelItems = viewModel.items();
          }
          updateRegistration(8, viewModelItems);
      }
    }
    // Runs only on invalidateAll, including the call from the constructor, never on field or
    // presenter changes. The click listeners and the linear layout manager are therefore not
    // reattached on each update.
    if ((dirtyFlags & 0x400L) != 0) {

      this.primaryButton.setOnClickListener(buttonClickListener);
      this.titleText.setOnClickListener(titleClickListener);
      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
      this.actionText.setOnClickListener(actionClickListener);
    }
    // View writes use the same masks as the reads, so every value written here was read earlier in
    // this pass.
    if ((dirtyFlags & 0x602L) != 0) {

      TextViewBindingAdapter.setText(this.primaryButton, viewModelButtonTextGet);
    }
    if ((dirtyFlags & 0x680L) != 0) {

      this.primaryButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelButtonVisibilityBGet));
    }
    if ((dirtyFlags & 0x620L) != 0) {

      TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleTextGet);
    }
    if ((dirtyFlags & 0x601L) != 0) {

      TextViewBindingAdapter.setText(this.labelText, viewModelLabelTextGet);
    }
    if ((dirtyFlags & 0x608L) != 0) {

      // The two views get opposite flags, so toggling expanded changes both.
      this.recyclerView.setVisibility(Converters.convertBooleanToViewVisibility(viewModelExpandedBGetInverse));
      this.expandedLayout.setVisibility(Converters.convertBooleanToViewVisibility(viewModelExpandedBGet));
    }
    if ((dirtyFlags & 0x700L) != 0) {

      // Passes the list, which may be null, with the item binding from
      // BookingActivity.itemBinding(); no custom adapter, item id source or holder factory is
      // supplied.
      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BookingActivity.itemBinding(), viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    if ((dirtyFlags & 0x640L) != 0) {

      this.progressBar.setVisibility(Converters.convertBooleanToViewVisibility(viewModelProgressVisibilityBGet));
    }
    if ((dirtyFlags & 0x604L) != 0) {

      TextViewBindingAdapter.setText(this.actionText, viewModelActionTextGet);
    }
    // Text and visibility of actionText use separate bits (0x4 and 0x10), so either can update
    // without rewriting the other.
    if ((dirtyFlags & 0x610L) != 0) {

      this.actionText.setVisibility(Converters.convertBooleanToViewVisibility(viewModelActionVisibilityBGet));
    }
  }
  @Override
  public final void onItemClick(int flag, View view) { 
    // Clicks do nothing while no presenter is set, and flags other than 1 to 3 are ignored.
    switch(flag) {
      case 1: {
        if ((mViewModel) != null) {
          ((mViewModel)).onButtonClick();
        }
        break;
      }
      case 2: {
        if ((mViewModel) != null) {
          ((mViewModel)).onActionClick();
        }
        break;
      }
      case 3: {
        if ((mViewModel) != null) {
          ((mViewModel)).onTitleClick();
        }
        break;
      }
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.labelText()
        flag 1 (0x2L): viewModel.buttonText()
        flag 2 (0x4L): viewModel.actionText()
        flag 3 (0x8L): viewModel.expanded()
        flag 4 (0x10L): viewModel.actionVisibility()
        flag 5 (0x20L): viewModel.subtitleText()
        flag 6 (0x40L): viewModel.progressVisibility()
        flag 7 (0x80L): viewModel.buttonVisibility()
        flag 8 (0x100L): viewModel.items()
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
