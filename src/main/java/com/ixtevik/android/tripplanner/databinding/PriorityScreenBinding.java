/*
 * Binds a PrioritySliderViewModel to a scrolling screen with five included seek-bar layouts
 * (money, time, carbon, convenience, exercise), a skip button and one id-only text view. Each
 * slider's progress comes from one of five ObservableInt fields, watched in slots 0 to 4. Each
 * slider's progress listener reports changes back to one of the view model's onPriorityNChanged
 * methods. Labels, thumbs and the skip listener are set only on a full invalidate. Invalidation,
 * pending-work checks and the lifecycle owner are passed down to the five child SeekBarBaseBinding
 * objects, and their own passes run at the end of executeBindings.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.util.TapNotifier;

public class PriorityScreenBinding extends OnboardingPrioritiesBinding implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 1 (contentLayout) contains five includes of the priority_seekbar layout, bound at
        // indices 3 to 7 in the order money, time, carbon, convenience, exercise. The table is
        // sized for the 9 binding indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"priority_seekbar", "priority_seekbar", "priority_seekbar", "priority_seekbar", "priority_seekbar"},
            new int[]{3, 4, 5, 6, 7}, new int[]{com.ixtevik.android.tripplanner.R.layout.priority_seekbar, com.ixtevik.android.tripplanner.R.layout.priority_seekbar, com.ixtevik.android.tripplanner.R.layout.priority_seekbar, com.ixtevik.android.tripplanner.R.layout.priority_seekbar, com.ixtevik.android.tripplanner.R.layout.priority_seekbar});
        sViewsWithIds = new SparseIntArray();
        // This view has no expressions. It is found by id at index 8 and handed to the parent
        // constructor.
        sViewsWithIds.put(com.ixtevik.android.tripplanner.R.id.flavorWillDisplayResultsText, 8);
    }
    // views
    private final ScrollView scrollRoot;
    private final LinearLayout contentLayout;
    private final SeekBarBaseBinding priorityMoney;
    private final SeekBarBaseBinding priorityTime;
    private final SeekBarBaseBinding priorityCarbon;
    private final SeekBarBaseBinding priorityConvenience;
    private final SeekBarBaseBinding priorityExercise;
    private final Button skipButton;
    // listeners
    private PriorityScreenBinding.CarbonPriorityListener mCarbonListener;
    /**
     * Listener objects are created on first use and then reused; each pass with bit 0x60 binds
     * them to the current view model.
     */
    private MoneyPriorityListener mMoneyListener;
    private ExercisePriorityListener mExerciseListener;
    private ConveniencePriorityListener mConvenienceListener;
    private TimePriorityListener mTimeListener;

    /**
     * Bits 0x1 to 0x10 follow observable slots 0 to 4, 0x20 marks a new view model and 0x40 a full
     * invalidate. The starting all-ones value keeps the binding dirty until the first pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * The skip button's listener, built with this binding and id 1; it is the only ClickHandler
     * here.
     */
    private final View.OnClickListener clickListener;

    public PriorityScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PriorityScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots. bindings[8] is the id-only text view, which the parent binding
        // keeps.
        super(bindingComponent, root, 5, (TextView)bindings[8]
        );
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.priorityMoney = (SeekBarBaseBinding) bindings[3];
        // Registers each included binding as contained in this one, so their rebinds are driven
        // from this binding's passes.
        setContainedBinding(this.priorityMoney);
        this.priorityTime = (SeekBarBaseBinding) bindings[4];
        setContainedBinding(this.priorityTime);
        this.priorityCarbon = (SeekBarBaseBinding) bindings[5];
        setContainedBinding(this.priorityCarbon);
        this.priorityConvenience = (SeekBarBaseBinding) bindings[6];
        setContainedBinding(this.priorityConvenience);
        this.priorityExercise = (SeekBarBaseBinding) bindings[7];
        setContainedBinding(this.priorityExercise);
        this.skipButton = (Button) bindings[2];
        this.skipButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
        // Schedules the first pass, which sets the fixed labels, thumbs and skip listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate also invalidates every child, so their fields are rebound too.
                // requestRebind comes last, so one pass covers them all.
                mDirtyFlags = 0x40L;
        }
        priorityMoney.invalidateAll();
        priorityTime.invalidateAll();
        priorityCarbon.invalidateAll();
        priorityConvenience.invalidateAll();
        priorityExercise.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked too, because a child can have pending work while this binding's own
        // bits are clear.
        if (priorityMoney.hasPendingBindings()) {
            return true;
        }
        if (priorityTime.hasPendingBindings()) {
            return true;
        }
        if (priorityCarbon.hasPendingBindings()) {
            return true;
        }
        if (priorityConvenience.hasPendingBindings()) {
            return true;
        }
        if (priorityExercise.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in the 0x60 listener mask and in every progress mask, so a new view
            // model binds all five listeners again and reads all five priorities again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same lifecycle owner, so its own observers follow the
        // same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        priorityMoney.setLifecycleOwner(lifecycleOwner);
        priorityTime.setLifecycleOwner(lifecycleOwner);
        priorityCarbon.setLifecycleOwner(lifecycleOwner);
        priorityConvenience.setLifecycleOwner(lifecycleOwner);
        priorityExercise.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10. Going by
        // executeBindings, slots 0 to 4 hold priorityFive, priorityTwo, priorityThree, priorityOne
        // and priorityFour, in that order.
        switch (localFieldId) {
            case 0 :
                return onChangeMoneyPriority((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTimePriority((ObservableInt) object, fieldId);
            case 2 :
                return onChangeCarbonPriority((ObservableInt) object, fieldId);
            case 3 :
                return onChangeConveniencePriority((ObservableInt) object, fieldId);
            case 4 :
                return onChangeExercisePriority((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoneyPriority(ObservableInt p, int fieldId) {
        // Only whole-value notifications (BR._all) mark the slot dirty; other field ids return
        // false.
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTimePriority(ObservableInt p, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeCarbonPriority(ObservableInt p, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeConveniencePriority(ObservableInt p, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeExercisePriority(ObservableInt p, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Dirty bits are taken and cleared under the lock, so a change that arrives during the
        // pass sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int priorityOnePriority = 0;
        int priorityFivePriority = 0;
        int priorityTwoPriority = 0;
        int priorityThreePriority = 0;
        int priorityFourPriority = 0;
        com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel viewModel = this.viewModel;
        ObservableInt priorityFive = null;
        ObservableInt priorityOne = null;
        PriorityScreenBinding.CarbonPriorityListener androidViewModelOnPriorityTwoChangedViewModel = null;
        MoneyPriorityListener androidViewModelOnPriorityOneChangedViewModel = null;
        ObservableInt priorityThree = null;
        PriorityScreenBinding.ConveniencePriorityListener androidViewModelOnPriorityThreeChangedViewModel = null;
        PriorityScreenBinding.TimePriorityListener androidViewModelOnPriorityFourChangedViewModel = null;
        ObservableInt priorityTwo = null;
        PriorityScreenBinding.ExercisePriorityListener androidViewModelOnPriorityFiveChangedViewModel = null;
        ObservableInt priorityFour = null;

        // 0x7f covers every bit, so all reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: setting the view model's priorityFive to 40 notifies slot 0 and sets bit
            // 0x1. This block reads 40, and of the writes below only the 0x61 one runs, calling
            // priorityExercise.setProgress(40).
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.priorityFive
                        priorityFive = viewModel.getPriorityFive();
                    }
                // Registering even a null observable drops the listener that an earlier view model
                // left in slot 0.
                updateRegistration(0, priorityFive);


                if (priorityFive != null) {
                    // read viewModel.priorityFive.get()
                    priorityFivePriority = priorityFive.get();
                }
            }
            // priorityTwo (slot 1, bit 0x2) feeds the time slider. The later blocks pair
            // priorityThree with carbon (slot 2, 0x4), priorityOne with money (slot 3, 0x8) and
            // priorityFour with convenience (slot 4, 0x10).
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.priorityTwo
                        priorityTwo = viewModel.getPriorityTwo();
                    }
                updateRegistration(1, priorityTwo);


                if (priorityTwo != null) {
                    // read viewModel.priorityTwo.get()
                    priorityTwoPriority = priorityTwo.get();
                }
            }
            // Listeners depend only on which view model is set, not on any observable value, so
            // only a full invalidate or a new view model (0x60) rebinds them. With a null view
            // model, all five locals stay null and the sliders' progress listeners are set to null
            // below.
            if ((dirtyFlags & 0x60L) != 0) {



                    if (viewModel != null) {
                        // read viewModel::onPriorityFiveChanged
                        androidViewModelOnPriorityFiveChangedViewModel = (mExerciseListener == null) ? (mExerciseListener = new PriorityScreenBinding.ExercisePriorityListener()) : mExerciseListener;
                        // Because viewModel is non-null here, bind returns the same listener
                        // instance; only its target changes from pass to pass.
                        androidViewModelOnPriorityFiveChangedViewModel = androidViewModelOnPriorityFiveChangedViewModel.bind(viewModel);
                        // read viewModel::onPriorityTwoChanged
                        androidViewModelOnPriorityTwoChangedViewModel = (mCarbonListener == null) ? (mCarbonListener = new PriorityScreenBinding.CarbonPriorityListener()) : mCarbonListener;
                        androidViewModelOnPriorityTwoChangedViewModel = androidViewModelOnPriorityTwoChangedViewModel.bind(viewModel);
                        // read viewModel::onPriorityOneChanged
                        androidViewModelOnPriorityOneChangedViewModel = (mMoneyListener == null) ? (mMoneyListener = new com.ixtevik.android.tripplanner.databinding.PriorityScreenBinding.MoneyPriorityListener()) : mMoneyListener;
                        androidViewModelOnPriorityOneChangedViewModel = androidViewModelOnPriorityOneChangedViewModel.bind(viewModel);
                        // read viewModel::onPriorityFourChanged
                        androidViewModelOnPriorityFourChangedViewModel = (mTimeListener == null) ? (mTimeListener = new PriorityScreenBinding.TimePriorityListener()) : mTimeListener;
                        androidViewModelOnPriorityFourChangedViewModel = androidViewModelOnPriorityFourChangedViewModel.bind(viewModel);
                        // read viewModel::onPriorityThreeChanged
                        androidViewModelOnPriorityThreeChangedViewModel = (mConvenienceListener == null) ? (mConvenienceListener = new PriorityScreenBinding.ConveniencePriorityListener()) : mConvenienceListener;
                        androidViewModelOnPriorityThreeChangedViewModel = androidViewModelOnPriorityThreeChangedViewModel.bind(viewModel);
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.priorityThree
                        priorityThree = viewModel.getPriorityThree();
                    }
                updateRegistration(2, priorityThree);


                if (priorityThree != null) {
                    // read viewModel.priorityThree.get()
                    priorityThreePriority = priorityThree.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.priorityOne
                        priorityOne = viewModel.getPriorityOne();
                    }
                updateRegistration(3, priorityOne);


                if (priorityOne != null) {
                    // read viewModel.priorityOne.get()
                    priorityOnePriority = priorityOne.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.priorityFour
                        priorityFour = viewModel.getPriorityFour();
                    }
                updateRegistration(4, priorityFour);


                if (priorityFour != null) {
                    // read viewModel.priorityFour.get()
                    priorityFourPriority = priorityFour.get();
                }
            }
        }
        // Fixed content: every slider gets the same title string plus its own subtitle, detail
        // text and thumb drawable, all loaded from the root view's resources. None of this depends
        // on a variable, so it runs only when invalidateAll has set bit 0x40.
        if ((dirtyFlags & 0x40L) != 0) {

                this.priorityMoney.setTitle(getRoot().getResources().getString(R.string.i_don_apostt_care));
                this.priorityMoney.setSubtitle(getRoot().getResources().getString(R.string.money));
                this.priorityMoney.setDetail(getRoot().getResources().getString(R.string.save_money));
                this.priorityMoney.setThumb(getDrawableFromResource(getRoot(), R.drawable.money));
                this.priorityTime.setTitle(getRoot().getResources().getString(R.string.i_don_apostt_care));
                this.priorityTime.setSubtitle(getRoot().getResources().getString(R.string.time));
                this.priorityTime.setDetail(getRoot().getResources().getString(R.string.save_time));
                this.priorityTime.setThumb(getDrawableFromResource(getRoot(), R.drawable.time));
                this.priorityCarbon.setTitle(getRoot().getResources().getString(R.string.i_don_apostt_care));
                this.priorityCarbon.setSubtitle(getRoot().getResources().getString(R.string.carbon));
                this.priorityCarbon.setDetail(getRoot().getResources().getString(R.string.reduce_carbon));
                this.priorityCarbon.setThumb(getDrawableFromResource(getRoot(), R.drawable.tree));
                this.priorityConvenience.setTitle(getRoot().getResources().getString(R.string.i_don_apostt_care));
                this.priorityConvenience.setSubtitle(getRoot().getResources().getString(R.string.convenience));
                this.priorityConvenience.setDetail(getRoot().getResources().getString(R.string.less_hassle));
                this.priorityConvenience.setThumb(getDrawableFromResource(getRoot(), R.drawable.convenience));
                this.priorityExercise.setTitle(getRoot().getResources().getString(R.string.i_don_apostt_care));
                this.priorityExercise.setSubtitle(getRoot().getResources().getString(R.string.exercise));
                this.priorityExercise.setDetail(getRoot().getResources().getString(R.string.more_active));
                this.priorityExercise.setThumb(getDrawableFromResource(getRoot(), R.drawable.exercise));
                // Attached only here. onClick reads the view model at tap time, so a new view
                // model needs no new listener.
                this.skipButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Pairing by this code: money goes to onPriorityOneChanged, time to
            // onPriorityTwoChanged, carbon to onPriorityThreeChanged, convenience to
            // onPriorityFourChanged and exercise to onPriorityFiveChanged. These match the order
            // in which the priorities are read for each slider's progress.
            this.priorityMoney.setProgressListener(androidViewModelOnPriorityOneChangedViewModel);
            this.priorityTime.setProgressListener(androidViewModelOnPriorityTwoChangedViewModel);
            this.priorityCarbon.setProgressListener(androidViewModelOnPriorityThreeChangedViewModel);
            this.priorityConvenience.setProgressListener(androidViewModelOnPriorityFourChangedViewModel);
            this.priorityExercise.setProgressListener(androidViewModelOnPriorityFiveChangedViewModel);
        }
        // Each progress write uses the same mask as the read that produced its value, so a slider
        // is set only from a value read in this pass.
        if ((dirtyFlags & 0x68L) != 0) {

            this.priorityMoney.setProgress(priorityOnePriority);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.priorityTime.setProgress(priorityTwoPriority);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.priorityCarbon.setProgress(priorityThreePriority);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.priorityConvenience.setProgress(priorityFourPriority);
        }
        // The exercise slider uses mask 0x61, which holds bit 0x1 of slot 0, where priorityFive is
        // registered.
        if ((dirtyFlags & 0x61L) != 0) {

            this.priorityExercise.setProgress(priorityFivePriority);
        }
        // Child passes run last, so the values set on them above reach their views in this same
        // pass instead of waiting for a separate rebind.
        executeBindingsOn(priorityMoney);
        executeBindingsOn(priorityTime);
        executeBindingsOn(priorityCarbon);
        executeBindingsOn(priorityConvenience);
        executeBindingsOn(priorityExercise);
    }
    // Listener Stub Implementations
    public static class MoneyPriorityListener implements SeekBarBindingAdapter.OnProgressChanged{
        /**
         * The view model this listener forwards to; bind replaces it on each 0x60 pass.
         */
        private com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel viewModel;

        /**
         * Returning null for a null view model leaves the caller with no listener to install
         * instead of one with no target.
         */
        public PriorityScreenBinding.MoneyPriorityListener bind(com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel value) {
            viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            // Passes the seek bar, the new progress and the from-user flag through unchanged.
            viewModel.onPriorityOneChanged(arg0, arg1, arg2);
        }
    }
    /**
     * Installed on the convenience slider; it forwards to onPriorityFourChanged.
     */
    public static class TimePriorityListener implements SeekBarBindingAdapter.OnProgressChanged{
        private com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel viewModel;

        public PriorityScreenBinding.TimePriorityListener bind(com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel value) {
            viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            viewModel.onPriorityFourChanged(arg0, arg1, arg2);
        }
    }
    /**
     * Installed on the carbon slider; it forwards to onPriorityThreeChanged.
     */
    public static class ConveniencePriorityListener implements SeekBarBindingAdapter.OnProgressChanged{
        private com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel viewModel;

        public PriorityScreenBinding.ConveniencePriorityListener bind(com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel value) {
            viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            viewModel.onPriorityThreeChanged(arg0, arg1, arg2);
        }
    }
    /**
     * Installed on the exercise slider; it forwards to onPriorityFiveChanged.
     */
    public static class ExercisePriorityListener implements SeekBarBindingAdapter.OnProgressChanged{
        private com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel viewModel;

        public PriorityScreenBinding.ExercisePriorityListener bind(com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel value) {
            viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            viewModel.onPriorityFiveChanged(arg0, arg1, arg2);
        }
    }
    /**
     * Installed on the time slider; it forwards to onPriorityTwoChanged.
     */
    public static class CarbonPriorityListener implements SeekBarBindingAdapter.OnProgressChanged{
        private com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel viewModel;

        public PriorityScreenBinding.CarbonPriorityListener bind(com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel value) {
            viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            viewModel.onPriorityTwoChanged(arg0, arg1, arg2);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel viewModel = this.viewModel;
        // sourceId is not checked, since the skip button's handler is the only one here. A null
        // view model or a null budget reset trigger makes the tap do nothing; otherwise the
        // trigger's notifyTap fires.
        boolean viewModelIsNotNull = ((viewModel) != null);



        if (viewModelIsNotNull) {
            TapNotifier<kotlin.Unit> viewModelBudgetResetTrigger = viewModel.getBudgetResetTrigger();
            boolean viewModelBudgetResetTriggerIsNotNull = (viewModelBudgetResetTrigger != null);
            if (viewModelBudgetResetTriggerIsNotNull) {
                viewModelBudgetResetTrigger.notifyTap();
            }
        }
    }
}
