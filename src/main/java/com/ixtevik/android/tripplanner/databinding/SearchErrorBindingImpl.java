/*
 * Keeps the search error layout in step with a SearchErrorViewModel and a retry flag. Setters and
 * observable change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, re-reads just the values whose bits are set,
 * re-registers observers on them and pushes them into the views. Retry button clicks come back
 * through onClick, which forwards them to whatever view model is current at that moment.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import com.ixtevik.android.tripplanner.BR;

 public class SearchErrorBindingImpl extends SearchErrorBinding implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {
     private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
     private static final android.util.SparseIntArray sViewsWithIds = null;
     // views
     private final android.widget.ImageView errorIcon;
     // listeners
     private final android.view.View.OnClickListener mOnClickListener;

     public SearchErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
         // Four slots are filled, per the casts in the private constructor: container at 0, icon
         // at 1, text at 2 and retry button at 3.
         this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
     }

     private SearchErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
         // The three local fields match the three observables registered in executeBindings:
         // message as id 0, action label as id 1 and icon as id 2.
         super(bindingComponent, root, 3, (android.widget.Button)bindings[3], (android.widget.LinearLayout)bindings[0], (android.widget.TextView)bindings[2]);
         // Clearing the tags drops the binding markers the views were located by.
         retryButton.setTag(null);
         errorContainer.setTag(null);
         errorText.setTag(null);
         this.errorIcon = (android.widget.ImageView) bindings[1];
         this.errorIcon.setTag(null);
         setRootTag(root);
         // listeners
         mOnClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
         // Overwrites the field's initial -1 with the full-rebind bit, so the first pass attaches
         // the listener and reads every value.
         invalidateAll();
     }

     @Override
     public void invalidateAll() {
         synchronized(this) {
             // This replaces the bits rather than ORing them. 0x20 is part of every mask in
             // executeBindings, so on its own it forces every view to refresh.
             mDirtyFlags = 0x20L;
         }
         requestRebind();
     }

     @Override
     public boolean hasPendingBindings() {
         synchronized(this) {
             // Any set bit counts as pending, including one set by an observable change that has
             // not been bound yet.
             if (mDirtyFlags != 0) {
                 return true;
             }
         }
         return false;
     }

     @Override
     public boolean setVariable(int variableId, Object variable)  {
         boolean variableSet = true;
         // Unknown variable ids change nothing and return false.
         if (BR.showRetry == variableId) {
             setShowRetry((java.lang.Boolean) variable);
         }
         else if (BR.viewModel == variableId) {
             setSearchItem((com.ixtevik.android.tripplanner.search.SearchErrorViewModel) variable);
         }
         else {
             variableSet = false;
         }
         return variableSet;
     }

     @Override
     public void setShowRetry(Boolean ShowRetry) {
         // The field is written before the dirty bit, so the next pass sees the new value. A null
         // flag is allowed and unboxes to false later.
         this.mShowRetry = ShowRetry;
         synchronized(this) {
             mDirtyFlags |= 0x8L;
         }
         notifyPropertyChanged(BR.showRetry);
         super.requestRebind();
     }
     @Override
     public void setSearchItem(com.ixtevik.android.tripplanner.search.SearchErrorViewModel SearchItem) {
         // Marking 0x10 matters because every view-model mask (0x31, 0x32, 0x34) contains it. All
         // three of the model's observables are therefore re-read and re-registered on the next
         // pass.
         this.mViewModel = SearchItem;
         synchronized(this) {
             mDirtyFlags |= 0x10L;
         }
         notifyPropertyChanged(BR.viewModel);
         super.requestRebind();
     }

     @Override
     protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         // Called for observables registered through updateRegistration, with the local field id
         // naming which one fired. A true return makes the library schedule a rebind.
         switch (localFieldId) {
             case 0 :
                 return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
             case 1 :
                 return onChangeViewModelActionLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
             case 2 :
                 return onChangeViewModelIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
         }
         return false;
     }
     private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.String> ObservableViewModelMessage, int fieldId) {
         // Only whole-object notifications (BR._all, which ObservableField.set sends) mark the
         // message dirty. Any other property id returns false and causes no rebind.
         if (fieldId == BR._all) {
             synchronized(this) {
                 mDirtyFlags |= 0x1L;
             }
             return true;
         }
         return false;
     }
     private boolean onChangeViewModelActionLabel(androidx.databinding.ObservableField<java.lang.String> ObservableViewModelActionLabel, int fieldId) {
         if (fieldId == BR._all) {
             synchronized(this) {
                 mDirtyFlags |= 0x2L;
             }
             return true;
         }
         return false;
     }
     private boolean onChangeViewModelIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ObservableViewModelIcon, int fieldId) {
         if (fieldId == BR._all) {
             synchronized(this) {
                 mDirtyFlags |= 0x4L;
             }
             return true;
         }
         return false;
     }

     @Override
     protected void executeBindings() {
         long dirtyFlags = 0;
         synchronized(this) {
             // Taking and clearing the bits under the lock means a change arriving mid-pass sets
             // fresh bits and triggers another pass instead of being lost.
             dirtyFlags = mDirtyFlags;
             mDirtyFlags = 0;
         }
         java.lang.String viewModelMessageGet = null;
         // Fields are copied to locals once, so every block in this pass works from the same
         // values.
         java.lang.Boolean showRetry = mShowRetry;
         boolean showRetryBoolean = false;
         android.graphics.drawable.Drawable viewModelIconGet = null;
         androidx.databinding.ObservableField<java.lang.String> viewModelActionLabel = null;
         com.ixtevik.android.tripplanner.search.SearchErrorViewModel viewModel = mViewModel;
         java.lang.String viewModelActionLabelGet = null;
         androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;
         androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIcon = null;

         // 0x28 is the showRetry bit (0x8) plus the full-rebind bit (0x20). safeUnbox turns a null
         // Boolean into false.
         if ((dirtyFlags & 0x28L) != 0) {
             // read showRetry
             showRetryBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showRetry);
         }
         // 0x37 covers the three observable bits, the view-model bit and the full-rebind bit.
         // View-model values are read only when one of these is set.
         if ((dirtyFlags & 0x37L) != 0) {


             // Example: if only the message field fires, dirtyFlags is 0x1. 0x1 & 0x31 is nonzero,
             // so the text is re-read here. 0x1 & 0x32 and 0x1 & 0x34 are zero, so the label and
             // icon keep their old values.
             if ((dirtyFlags & 0x31L) != 0) {
                         if (viewModel != null) {
                             // read viewModel.message
                             viewModelMessage = viewModel.getMessage();
                         }
                         // Registering even a null field drops the listener on a field from a
                         // previous view model, so a replaced model can no longer mark this
                         // binding dirty.
                         updateRegistration(0, viewModelMessage);


                         if (viewModelMessage != null) {
                             // read viewModel.message.get()
                             viewModelMessageGet = viewModelMessage.get();
                         }
             }
             if ((dirtyFlags & 0x32L) != 0) {
                         if (viewModel != null) {
                             // read viewModel.actionLabel
                             viewModelActionLabel = viewModel.getActionLabel();
                         }
                         updateRegistration(1, viewModelActionLabel);


                         if (viewModelActionLabel != null) {
                             // read viewModel.actionLabel.get()
                             viewModelActionLabelGet = viewModelActionLabel.get();
                         }
             }
             if ((dirtyFlags & 0x34L) != 0) {
                         if (viewModel != null) {
                             // read viewModel.icon
                             viewModelIcon = viewModel.getIcon();
                         }
                         updateRegistration(2, viewModelIcon);


                         if (viewModelIcon != null) {
                             // read viewModel.icon.get()
                             viewModelIconGet = viewModelIcon.get();
                         }
             }
         }
         // The click listener never changes, so it hangs on the full-rebind bit alone.
         if ((dirtyFlags & 0x20L) != 0) {

             this.retryButton.setOnClickListener(mOnClickListener);
         }
         // The retry button's caption comes from the view model's action label, not from a fixed
         // string.
         if ((dirtyFlags & 0x32L) != 0) {

             androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retryButton, viewModelActionLabelGet);
         }
         if ((dirtyFlags & 0x28L) != 0) {

             // showRetry is true only while the search shows an error, so the container shows just then.
             this.errorContainer.setVisibility(com.ixtevik.android.tripplanner.coreui.Converters.convertBooleanToViewVisibility(showRetryBoolean));
         }
         if ((dirtyFlags & 0x31L) != 0) {

             androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelMessageGet);
         }
         if ((dirtyFlags & 0x34L) != 0) {

             androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.errorIcon, viewModelIconGet);
         }
     }
     /**
      * Reads mViewModel at click time, so a view model set since the last rebind still gets the
      * click. With no view model the click does nothing.
      */
     @Override
     public final void onClick(int sourceId , android.view.View callbackArg_0) {
         boolean viewModelJavaLangObjectNull = false;
         com.ixtevik.android.tripplanner.search.SearchErrorViewModel viewModel = mViewModel;



         viewModelJavaLangObjectNull = (viewModel) != (null);
         if (viewModelJavaLangObjectNull) {




             viewModel.onActionClicked();
         }
     }
     // dirty flag
     private  long mDirtyFlags = -1;
     /* flag mapping
         0x1L: viewModel.message
         0x2L: viewModel.actionLabel
         0x4L: viewModel.icon
         0x8L: showRetry
         0x10L: viewModel
         0x20L: all bindings
     */
 }
