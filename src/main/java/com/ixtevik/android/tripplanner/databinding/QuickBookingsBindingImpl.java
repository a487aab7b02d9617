/*
 * Binds a QuickBookingViewModel2 to the quick-bookings screen, which holds a view pager of booking
 * items with a page indicator, two views tied to previous/next availability, a confirm button, a
 * footer, an empty-state layout, a loading spinner and a retry button. Eight observable members of
 * the view model are registered in slots 0 to 7. Any change in one of them, or a new view model,
 * sets a bit in dirtyFlags and requests a rebind. executeBindings re-reads only the members whose
 * bits are set, derives extra states such as whether the empty-state layout shows, and then writes
 * the matching views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.binding.ViewBindingAdapters;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.quickbooking.QuickBookingItemViewModel;
import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel2;
import com.ixtevik.android.tripplanner.trip.details.view.ArrowPagerLayout;
import com.ixtevik.android.tripplanner.util.TapNotifier;
import com.viewpagerindicator.CirclePageIndicator;

public class QuickBookingsBindingImpl extends QuickBookingsBinding  implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These two ids are views without binding expressions. Slot 11 becomes arrowPager and slot 12
     * becomes bookingsContainer in the super call.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.quick_bookings_view_pager, 11);
        sViewsWithIds.put(R.id.bookingAction, 12);
    }
    // views
    private final Button bookingButton;
    private final FrameLayout contentFrame;
    private final LinearLayout footerLayout;
    private final ProgressBar loadingIndicator;
    private final RelativeLayout noBookingsLayout;
    private final Button secondaryButton;
    // listeners
    private QuickBookingsBindingImpl.QuickBookingsClickListener bookingClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final View.OnClickListener secondaryClickListener;

    // bits 0-7: observable fields, bit 8: view model, bit 9: initial bind
    private long dirtyFlags = -1L;
    public QuickBookingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are thirteen slots, 0 to 12. Slots 11 and 12 come from the id map above, and the
        // rest come from the layout's bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private QuickBookingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields match the eight cases in onFieldChange and the slot numbers passed to
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 8
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (ArrowPagerLayout) bindings[11]
            , (CirclePageIndicator) bindings[2]
            , (ImageView) bindings[5]
            , (ViewPager) bindings[4]
            );
        this.bookingButton = (Button) bindings[6];
        this.bookingButton.setTag(null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.footerLayout = (LinearLayout) bindings[8];
        this.footerLayout.setTag(null);
        this.loadingIndicator = (ProgressBar) bindings[10];
        this.loadingIndicator.setTag(null);
        this.noBookingsLayout = (RelativeLayout) bindings[1];
        this.noBookingsLayout.setTag(null);
        this.secondaryButton = (Button) bindings[9];
        this.secondaryButton.setTag(null);
        this.subtitleView.setTag(null);
        this.pageIndicator.setTag(null);
        this.iconView.setTag(null);
        this.pager.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 appears in every mask that guards a view write in executeBindings. So this
                // one bit makes the next pass read every member, register every slot and write
                // every view.
                dirtyFlags = 0x200L;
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
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((QuickBookingViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(QuickBookingViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 8 is in every mask except the initial-bind-only 0x200 one. A new view model
            // therefore refreshes all reads and registrations, while the retry listener and page
            // indicator set on the first pass stay as they are.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot given to updateRegistration, and each handler sets bit 1 <<
        // slot. The observables behind the slots are: slot 0 canGoPrevious, slot 1 confirmVisible,
        // slot 2 loading, slot 3 confirmVisible again, slot 4 subtitle, slot 5 title, slot 6
        // canGoNext and slot 7 items.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelProgress((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFooter((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelButtonText((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelBookings((ObservableList<QuickBookingItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(ObservableBoolean ViewModelEmptyState, int fieldId) {
        // A change counts only when reported with BR._all, which is the id ObservableBoolean and
        // ObservableField use for set(). Any other id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(ObservableBoolean ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFooter(ObservableBoolean ViewModelFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookings(ObservableList<QuickBookingItemViewModel> ViewModelBookings, int fieldId) {
        // A change to the bookings list sets bit 7, which makes the next pass rebuild the pager
        // adapter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means flags raised by observers
            // during this pass wait for the next one. Bits 10 to 15 are added only to this local
            // copy, to pass derived states down to the view writes.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuickBookingViewModel2 viewModel = this.viewModel;
        boolean viewModelBookingButtonVisibleGet;
        ViewPager.OnPageChangeListener viewModelPageChangeListener;
        QuickBookingsClickListener viewModelOnBookingClick;
        int viewModelPageIndex;
        ObservableList<QuickBookingItemViewModel> viewModelBookings;
        ObservableBoolean viewModelFooterVisible;
        boolean viewModelFooterVisibleGet;
        boolean viewModelLoadingGet;
        java.lang.String viewModelSubtitleGet;
        boolean viewModelNotLoading;
        int iconVisibility;
        int titleVisibility;
        java.lang.String viewModelButtonTextGet;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding;

        // 0x3ff covers bits 0 to 9. When none is set, every value falls to its default in the else
        // branch, and no view write below passes its mask.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x301 is slot 0 plus the view-model and initial-bind bits.
            long iconFlags = dirtyFlags & 0x301L;
            if (iconFlags != 0) {
                ObservableBoolean viewModelIconVisible;
                if (viewModel != null) {
                    // read viewModel.canGoPrevious
                    viewModelIconVisible = viewModel.canGoPrevious;
                } else {
                    viewModelIconVisible = null;
                }
                // Points slot 0 at the current canGoPrevious, so a later set() on it raises bit 0.
                updateRegistration(0, viewModelIconVisible);
                boolean viewModelIconVisibleGet;
                if (viewModelIconVisible != null) {
                    viewModelIconVisibleGet = viewModelIconVisible.get();
                } else {
                    viewModelIconVisibleGet = false;
                }
                if (iconFlags != 0) {
                    dirtyFlags |= viewModelIconVisibleGet ? 0x8000L : 0x4000L;
                }
                // INVISIBLE rather than gone keeps the view's space. For example, a null view
                // model gives false, so iconView becomes INVISIBLE.
                iconVisibility = viewModelIconVisibleGet ? View.VISIBLE : View.INVISIBLE;
            } else {
                // This 0 is only a placeholder. iconView is written under the same 0x301 mask, so
                // it is not touched when this branch runs.
                iconVisibility = 0;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableBoolean viewModelBookingButtonVisible;
                if (viewModel != null) {
                    // read viewModel.confirmVisible
                    viewModelBookingButtonVisible = viewModel.confirmVisible;
                } else {
                    viewModelBookingButtonVisible = null;
                }
                updateRegistration(1, viewModelBookingButtonVisible);
                if (viewModelBookingButtonVisible != null) {
                    viewModelBookingButtonVisibleGet = viewModelBookingButtonVisible.get();
                } else {
                    viewModelBookingButtonVisibleGet = false;
                }
            } else {
                viewModelBookingButtonVisibleGet = false;
            }
            // The click listener, page-change listener and selected index are not observable. They
            // are re-read only when the view model itself changes or on the first bind. A null
            // view model gives null listeners and index 0.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                viewModelPageChangeListener = viewModel.getPageChangeListener();
                // One QuickBookingsClickListener is created lazily and reused across view models.
                // Only its value is replaced.
                QuickBookingsClickListener bookingClickListener = this.bookingClickListener;
                if (bookingClickListener == null) {
                    bookingClickListener = new QuickBookingsClickListener();
                    this.bookingClickListener = bookingClickListener;
                }
                viewModelOnBookingClick = bookingClickListener.setValue(viewModel);
                viewModelPageIndex = viewModel.getSelectedIndex();
            } else {
                viewModelPageChangeListener = null;
                viewModelOnBookingClick = null;
                viewModelPageIndex = 0;
            }
            // itemBinding is not registered. It is read together with items whenever slot 7, the
            // view model or the initial bind is dirty.
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelBookings = viewModel.items;
                } else {
                    viewModelItemBinding = null;
                    viewModelBookings = null;
                }
                updateRegistration(7, viewModelBookings);
            } else {
                viewModelItemBinding = null;
                viewModelBookings = null;
            }
            // 0x30c covers slots 2 and 3 plus bits 8 and 9. The empty-state result depends on both
            // loading and the footer flag, so loading is re-read when either changes. When not
            // loading, local bit 13 (0x2000) is set so the footer check below runs.
            long loadingFlags = dirtyFlags & 0x30cL;
            if (loadingFlags != 0) {
                ObservableBoolean viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                updateRegistration(2, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                } else {
                    viewModelLoadingGet = false;
                }
                viewModelNotLoading = !viewModelLoadingGet;
                if (loadingFlags != 0) {
                    if (viewModelNotLoading) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                viewModelLoadingGet = false;
                viewModelNotLoading = false;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmVisible
                    viewModelFooterVisible = viewModel.confirmVisible;
                } else {
                    viewModelFooterVisible = null;
                }
                updateRegistration(3, viewModelFooterVisible);
                if (viewModelFooterVisible != null) {
                    viewModelFooterVisibleGet = viewModelFooterVisible.get();
                } else {
                    viewModelFooterVisibleGet = false;
                }
            } else {
                viewModelFooterVisible = null;
                viewModelFooterVisibleGet = false;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<java.lang.String> viewModelSubtitle;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                } else {
                    viewModelSubtitle = null;
                }
                updateRegistration(4, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                } else {
                    viewModelSubtitleGet = null;
                }
            } else {
                viewModelSubtitleGet = null;
            }
            // Slot 5 holds viewModel.title. Its text goes to bookingButton further down.
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<java.lang.String> viewModelButtonText;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelButtonText = viewModel.title;
                } else {
                    viewModelButtonText = null;
                }
                updateRegistration(5, viewModelButtonText);
                if (viewModelButtonText != null) {
                    viewModelButtonTextGet = viewModelButtonText.get();
                } else {
                    viewModelButtonTextGet = null;
                }
            } else {
                viewModelButtonTextGet = null;
            }
            // 0x340 is slot 6, canGoNext. Its value sets titleView to VISIBLE or INVISIBLE.
            long titleFlags = dirtyFlags & 0x340L;
            if (titleFlags != 0) {
                ObservableBoolean viewModelTitleVisible;
                if (viewModel != null) {
                    // read viewModel.canGoNext
                    viewModelTitleVisible = viewModel.canGoNext;
                } else {
                    viewModelTitleVisible = null;
                }
                updateRegistration(6, viewModelTitleVisible);
                boolean viewModelTitleVisibleGet;
                if (viewModelTitleVisible != null) {
                    viewModelTitleVisibleGet = viewModelTitleVisible.get();
                } else {
                    viewModelTitleVisibleGet = false;
                }
                if (titleFlags != 0) {
                    dirtyFlags |= viewModelTitleVisibleGet ? 0x800L : 0x400L;
                }
                titleVisibility = viewModelTitleVisibleGet ? View.VISIBLE : View.INVISIBLE;
            } else {
                titleVisibility = 0;
            }
        } else {
            titleVisibility = 0;
            viewModelButtonTextGet = null;
            iconVisibility = 0;
            viewModelPageChangeListener = null;
            viewModelFooterVisible = null;
            viewModelBookingButtonVisibleGet = false;
            viewModelFooterVisibleGet = false;
            viewModelSubtitleGet = null;
            viewModelItemBinding = null;
            viewModelBookings = null;
            viewModelOnBookingClick = null;
            viewModelPageIndex = 0;
            viewModelLoadingGet = false;
            viewModelNotLoading = false;
        }
        // the footer is only read while not loading
        boolean noBookingsVisible;
        // This runs only when not loading. confirmVisible is re-read and slot 3 re-registered
        // here, because the earlier block skips them when only bit 2 changed. Example: loading
        // false and confirmVisible false give noBookingsVisible true.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelFooterVisible = viewModel.confirmVisible;
            }
            updateRegistration(3, viewModelFooterVisible);
            if (viewModelFooterVisible != null) {
                viewModelFooterVisibleGet = viewModelFooterVisible.get();
            }
            noBookingsVisible = !viewModelFooterVisibleGet;
        } else {
            noBookingsVisible = false;
        }
        long noBookingsFlags = dirtyFlags & 0x30cL;
        // The empty-state layout is forced hidden while loading, and whenever none of the 0x30c
        // bits changed. Example: loading true gives notLoading false, so the value is false.
        if (noBookingsFlags == 0 || !viewModelNotLoading) {
            noBookingsVisible = false;
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // titleVisibility is 0 only when this mask is clear, so the placeholder is never
            // written.
            this.titleView.setVisibility(titleVisibility);
        }
        if (noBookingsFlags != 0) {
            this.noBookingsLayout.setVisibility(Converters.convertBooleanToViewVisibility(noBookingsVisible));
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.loadingIndicator.setVisibility(Converters.convertBooleanToViewVisibility(viewModelLoadingGet));
        }
        // 0x300 is the view-model and initial-bind bits. These are the only times the confirm
        // listener, current page and page-change listener are set.
        long viewModelFlags = dirtyFlags & 0x300L;
        if (viewModelFlags != 0) {
            this.bookingButton.setOnClickListener(viewModelOnBookingClick);
            this.pager.setCurrentItem(viewModelPageIndex);
            // Receives both the stored listener from the previous pass and the new one. The field
            // is updated only at the end of this method, so here it still holds the previous
            // value.
            ViewBindingAdapters.setOnPageChangeListener(this.pager, this.pageChangeListener, viewModelPageChangeListener);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.bookingButton, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.bookingButton.setVisibility(Converters.convertBooleanToViewVisibility(viewModelBookingButtonVisibleGet));
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.footerLayout.setVisibility(Converters.convertBooleanToViewVisibility(viewModelFooterVisibleGet));
        }
        // Only the initial bind wires the retry button and attaches the page indicator to the
        // pager.
        if ((dirtyFlags & 0x200L) != 0) {
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            ViewBindingAdapters.bindPageIndicator(this.pageIndicator, this.pager);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.iconView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The adapter is rebuilt from itemBinding and items whenever the list, the view model
            // or the initial bind is dirty. Null is passed for an existing adapter and for page
            // titles.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.pager, viewModelItemBinding, viewModelBookings, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles) null);
        }
        if (viewModelFlags != 0) {
            // Stored after the adapter call above, so that call still saw the previous listener.
            this.pageChangeListener = viewModelPageChangeListener;
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // A tap does nothing when the view model or its retryAction is null. Otherwise it calls
        // notifyTap on that retryAction.
        QuickBookingViewModel2 viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.retryAction != null
        boolean viewModelRetryActionJavaLangObjectNull = false;
        // viewModel.retryAction
        TapNotifier<kotlin.Unit> viewModelRetryAction = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelRetryAction = viewModel.retryAction;

            viewModelRetryActionJavaLangObjectNull = (viewModelRetryAction) != (null);
            if (viewModelRetryActionJavaLangObjectNull) {




                viewModelRetryAction.notifyTap();
            }
        }
    }

    /**
     * Holds one view model and forwards the confirm button's click to its onConfirmClicked.
     */
    public static class QuickBookingsClickListener implements View.OnClickListener {
        private QuickBookingViewModel2 value;

        public QuickBookingsClickListener setValue(QuickBookingViewModel2 value) {
            this.value = value;
            // Returning null for a null view model lets the caller set no listener at all, instead
            // of attaching one with nothing behind it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // executeBindings calls setValue only with a non-null view model, so value is set
            // whenever this listener is attached there.
            this.value.onConfirmClicked(view);
        }
    }
}
