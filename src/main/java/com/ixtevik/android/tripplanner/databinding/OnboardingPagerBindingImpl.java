/*
 * Connects the onboarding layout to OnboardingViewModel3. Two observable booleans drive the
 * visibility of the overlay and the next button, and three buttons forward taps to the view
 * model's TapNotifier triggers. setViewModel, invalidateAll and the observable callbacks in
 * onFieldChange record changes as bits in dirtyFlags. A later executeBindings call reads and
 * clears those bits under the lock and touches only the views whose bits are set. The click
 * listeners are ClickHandler instances tagged 1 to 3 that call back into onClick, which reads the
 * current view model at tap time.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel3;
import com.ixtevik.android.tripplanner.util.TapNotifier;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrilin.android.weekpicker.SwipeDisableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import kotlin.Unit;

public class OnboardingPagerBindingImpl extends OnboardingPagerBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are located by id instead of by tag, each mapped to its slot in the bindings
     * array: landscape 5, pager 6, indicator 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Slots 0 to 4 of the bindings array are the tagged views held privately here; the public
     * views come from slots 5 to 7.
     */
    private final FrameLayout container;
    private final FrameLayout overlayLayout;
    private final ImageButton backButton;
    private final FloatingActionButton skipButton;
    private final FloatingActionButton nextButton;
    /**
     * Bit 0x1 means the not-welcome observable changed, 0x2 the welcome observable changed, 0x4
     * the view model was replaced and 0x8 a full rebind. Starting at -1 marks everything pending
     * until invalidateAll narrows it to 0x8 in the constructor.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cityLandscapeView, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.circlePageIndicator, 7);
    }

    {
        // This block runs before the constructor body, so the listeners exist before invalidateAll
        // schedules the first binding that attaches them. The number passed with each one selects
        // its branch in onClick.
        backListener = new ClickHandler(this, 1);
        skipListener = new ClickHandler(this, 2);
        nextListener = new ClickHandler(this, 3);
    }

    public OnboardingPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array from the inflated tree, using tags for slots 0 to 4
        // and sViewsWithIds for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OnboardingPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding watches, matching the registration ids
        // 0 and 1 used in executeBindings.
        super(bindingComponent, root, 2
                , (CirclePageIndicator) bindings[7]
                , (ImageView) bindings[5]
                , (SwipeDisableViewPager) bindings[6]
        );

        this.container = (FrameLayout) bindings[0];
        // Clears the tag that was used to find this view while mapping.
        this.container.setTag(null);

        this.overlayLayout = (FrameLayout) bindings[1];
        this.overlayLayout.setTag(null);

        this.backButton = (ImageButton) bindings[2];
        this.backButton.setTag(null);

        this.skipButton = (FloatingActionButton) bindings[3];
        this.skipButton.setTag(null);

        this.nextButton = (FloatingActionButton) bindings[4];
        this.nextButton.setTag(null);

        // Marks the root as belonging to this binding; invalidateAll then queues the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any earlier bits. 0x8 alone matches every mask
            // in executeBindings, so all visibilities and listeners are refreshed.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means executeBindings still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller can
        // tell it was not applied.
        if (BR.viewModel == variableId) {

            setViewModel((OnboardingViewModel3) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OnboardingViewModel3 viewModel) {
        // The field is written before the flag, so the pass triggered by the flag sees the new
        // model. Bit 0x4 matches both 0xD and 0xE, so both observables are re-read and
        // re-registered against the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the not-welcome observable,
        // 1 for the welcome observable.
        switch (localFieldId) {
            case 0:
                return onChangeOverlay((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeNextVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOverlay(ObservableBoolean overlayVisible, int fieldId) {
        // Only the whole-object notification marks the binding dirty; any other fieldId returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNextVisible(ObservableBoolean nextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means bits set by another thread during this
            // pass are kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // When the view model or an observable is null, both booleans stay false.
        boolean overlayVisible = false;
        OnboardingViewModel3 viewModel = this.viewModel;
        ObservableBoolean viewModelNotWelcomeVisible = null;
        ObservableBoolean viewModelWelcomeVisible = null;
        boolean nextVisible = false;

        // 0xF covers every bit; when none is set, no view model getter is called.
        if ((dirtyFlags & 0xFL) != 0) {


            // 0xD is 0x1, 0x4 or 0x8. For example, a change to only the welcome observable sets
            // 0x2, which misses this mask, so the overlay is left alone and only the next button's
            // branch runs.
            if ((dirtyFlags & 0xDL) != 0) {

                if (viewModel != null) {

                    viewModelNotWelcomeVisible = viewModel.getNotWelcomeVisible();
                }

                // This is called even with null, so the slot stops watching whatever it watched
                // before and an old model's changes no longer mark this binding dirty.
                updateRegistration(0, viewModelNotWelcomeVisible);


                if (viewModelNotWelcomeVisible != null) {

                    // The overlay follows the not-welcome flag, not the welcome one.
                    overlayVisible = viewModelNotWelcomeVisible.get();
                }
            }
            if ((dirtyFlags & 0xEL) != 0) {

                if (viewModel != null) {

                    viewModelWelcomeVisible = viewModel.getWelcomeVisible();
                }

                // Registers the welcome observable in slot 1, so its later changes arrive as
                // onFieldChange with localFieldId 1.
                updateRegistration(1, viewModelWelcomeVisible);


                if (viewModelWelcomeVisible != null) {

                    // The next button's visibility follows the welcome flag.
                    nextVisible = viewModelWelcomeVisible.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xDL) != 0) {


            // Converters turns the boolean into a View visibility constant.
            overlayLayout.setVisibility(Converters.convertBooleanToViewVisibility(overlayVisible));
        }
        // Listeners are attached only on a full rebind; they never change, so later passes skip
        // this step.
        if ((dirtyFlags & 0x8L) != 0) {


            backButton.setOnClickListener(backListener);


            skipButton.setOnClickListener(skipListener);


            nextButton.setOnClickListener(nextListener);
        }
        if ((dirtyFlags & 0xEL) != 0) {


            nextButton.setVisibility(Converters.convertBooleanToViewVisibility(nextVisible));
        }
    }

    // Listener Stub Implementations
    public final void onClick(int __internalId, View view) {
        // The id comes from the ClickHandler created in the initializer: 1 back, 2 skip, 3 next.
        // Each branch ignores the tap when the view model or its trigger is null.
        switch (__internalId) {
                // localize variables for thread safety
                // viewModel != null
                // viewModel.getHomeOrWorkTrigger() != null
            case 1: {

                OnboardingViewModel3 viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    TapNotifier<Unit> callbackNullableViewModelHomeOrWorkTrigger = null;
                    boolean callbackNullableViewModelJavaLangObjectNull = false;

                    // The back button fires the home-or-work trigger.
                    callbackNullableViewModelHomeOrWorkTrigger = viewModel.getHomeOrWorkTrigger();

                    callbackNullableViewModelJavaLangObjectNull = (callbackNullableViewModelHomeOrWorkTrigger) != (null);
                    if (callbackNullableViewModelJavaLangObjectNull) {

                        callbackNullableViewModelHomeOrWorkTrigger.notifyTap();
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                // viewModel.getSkipCheckTrigger() != null

                OnboardingViewModel3 viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    TapNotifier<Unit> callbackNullableViewModelSkipCheckTrigger = null;
                    boolean callbackNullableViewModelJavaLangObjectNull = false;

                    // The skip button fires the skip-check trigger.
                    callbackNullableViewModelSkipCheckTrigger = viewModel.getSkipCheckTrigger();

                    callbackNullableViewModelJavaLangObjectNull = (callbackNullableViewModelSkipCheckTrigger) != (null);
                    if (callbackNullableViewModelJavaLangObjectNull) {

                        callbackNullableViewModelSkipCheckTrigger.notifyTap();
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                // viewModel.getSkipCheckTrigger() != null

                OnboardingViewModel3 viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    TapNotifier<Unit> callbackNullableViewModelSkipCheckTrigger = null;
                    boolean callbackNullableViewModelJavaLangObjectNull = false;

                    // The next button fires the same skip-check trigger as the skip button.
                    callbackNullableViewModelSkipCheckTrigger = viewModel.getSkipCheckTrigger();

                    callbackNullableViewModelJavaLangObjectNull = (callbackNullableViewModelSkipCheckTrigger) != (null);
                    if (callbackNullableViewModelJavaLangObjectNull) {

                        callbackNullableViewModelSkipCheckTrigger.notifyTap();
                    }
                }
                break;
            }
        }
    }
    /**
     * Assigned in the instance initializer and attached to the buttons when bit 0x8 is processed.
     */
    private final View.OnClickListener backListener;
    private final View.OnClickListener skipListener;
    private final View.OnClickListener nextListener;

}
