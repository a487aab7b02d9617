/*
 * Binds the tutorial screen to TutorialViewModel. The model's page list and item binding feed the
 * pager's adapter, an observable string sets the skip button text, and an observable int keeps the
 * pager's current page in step in both directions. setTutorial, invalidateAll and changes to the
 * three observables set bits in dirtyFlags. executeBindings clears those bits and updates only the
 * affected views, setting the adapter before the current page. Next and skip taps go through
 * ClickHandler ids 1 and 2 into onClick, which fires the model's TapNotifier triggers.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.tripresult.PagerBindings;
import com.ixtevik.android.tripplanner.util.TapNotifier;
import com.elrilin.android.weekpicker.SwipeDisableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import kotlin.Unit;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import elrilin.tripgo.tutorial.TutorialPage;
import elrilin.tripgo.tutorial.TutorialViewModel;

public class TutorialPagerBindingImpl extends TutorialPagerBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout container;
    private final Button nextButton;
    /**
     * Called when the pager's page changes; it writes the current item into the model's
     * current-page observable. That observable is registered in slot 2, so the write comes back
     * through onChangePosition as bit 0x4. Nothing is stored when the model or its observable is
     * null.
     */
    private InverseBindingListener pageListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int newPageNumber = pager.getCurrentItem();

            TutorialViewModel tutorial = TutorialPagerBindingImpl.this.tutorial;

            if (tutorial != null) {
                ObservableInt prop = tutorial.getCurrentPage();

                if (prop != null) {
                    prop.set(newPageNumber);
                }
            }
        }
    };
    /**
     * Bits are 0x1 page list, 0x2 skip text, 0x4 current page, 0x8 model replaced and 0x10 full
     * rebind.
     */
    private long dirtyFlags = -1;

    static {
        // Only the indicator, in slot 4, is found by id; slots 0 to 3 come from tags.
        sViewsWithIds.put(R.id.circlePageIndicator, 4);
    }

    {
         // These are created before the constructor body, so they exist for the first full pass;
         // ids 1 and 2 pick the branch in onClick.
         nextListener = new ClickHandler(this, 1);
         skipListener = new ClickHandler(this, 2);
    }

    public TutorialPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TutorialPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 page list, 1 skip text, 2 current page.
        super(bindingComponent, root, 3
                , (CirclePageIndicator) bindings[4]
                , (Button) bindings[3]
                , (SwipeDisableViewPager) bindings[2]
        );

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.nextButton = (Button) bindings[1];
        this.nextButton.setTag(null);

        this.skipButton.setTag(null);

        this.pager.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 matches every mask in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is accepted under the viewModel variable id even though its setter is named
        // setTutorial.
        if (BR.viewModel == variableId) {

            setTutorial((TutorialViewModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTutorial(TutorialViewModel tutorial) {
        this.tutorial = tutorial;
        synchronized (this) {
            // Bit 0x8 is in all three fetch masks, so a new model re-reads and re-registers every
            // observable.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The slot numbers match the updateRegistration calls in executeBindings.
                return onChangeItems((ObservableField<List<TutorialPage>>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangePosition((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(ObservableField<List<TutorialPage>> items, int fieldId) {
        // Only whole-object notifications mark the binding dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePosition(ObservableInt position, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock; bits raised during the pass survive for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        List<TutorialPage> items = null;
        TutorialViewModel tutorial = this.tutorial;
        String title = null;
        ItemBinding itemBinding = null;
        ObservableField<List<TutorialPage>> tutorialItems = null;
        // Stays 0 when the model or its page observable is null, so the pager is sent to the first
        // page.
        int wrappedPosition = 0;
        ObservableField<String> tutorialTitle = null;
        ObservableInt tutorialPosition = null;

        if ((dirtyFlags & 0x1FL) != 0) {


            // 0x19 is 0x1, 0x8 or 0x10. The item binding and the list are read together because
            // the adapter call needs both.
            if ((dirtyFlags & 0x19L) != 0) {

                if (tutorial != null) {

                    itemBinding = tutorial.getItemBinding();

                    tutorialItems = tutorial.getItems();
                }

                // Passing null when there is no model stops watching the previous list.
                updateRegistration(0, tutorialItems);


                if (tutorialItems != null) {

                    items = tutorialItems.get();
                }
            }
            if ((dirtyFlags & 0x1AL) != 0) {

                if (tutorial != null) {

                    // The skip button's text comes from getSkipButtonText, registered in slot 1.
                    tutorialTitle = tutorial.getSkipButtonText();
                }

                updateRegistration(1, tutorialTitle);


                if (tutorialTitle != null) {

                    title = tutorialTitle.get();
                }
            }
            // A change to only the page observable sets 0x4, which misses 0x19 and 0x1A. Only this
            // branch and the setCurrentItem step run, and the adapter is not rebuilt. For example,
            // setting the page to 2 moves the pager to item 2 and nothing else.
            if ((dirtyFlags & 0x1CL) != 0) {

                if (tutorial != null) {

                    tutorialPosition = tutorial.getCurrentPage();
                }

                updateRegistration(2, tutorialPosition);


                if (tutorialPosition != null) {

                    wrappedPosition = tutorialPosition.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {


            // Click and page listeners are attached once, on a full rebind.
            nextButton.setOnClickListener(nextListener);


            skipButton.setOnClickListener(skipListener);


            // pageListener is passed to PagerBindings for this pager; this is the only place it is
            // attached.
            PagerBindings.setPageChangeListener(pager, pageListener);
        }
        if ((dirtyFlags & 0x1AL) != 0) {


            TextViewBindingAdapter.setText(skipButton, title);
        }
        if ((dirtyFlags & 0x19L) != 0) {


            // No custom adapter or page titles are supplied; items and itemBinding stay null when
            // there is no model.
            BindingCollectionAdapters.setAdapter(pager, itemBinding, items, (BindingViewPagerAdapter) null, (BindingViewPagerAdapter.PageTitles) null);
        }
        if ((dirtyFlags & 0x1CL) != 0) {


            // After the adapter: a pager with no adapter, or fewer pages, drops the page.
            pager.setCurrentItem(wrappedPosition);
        }
    }

    // Listener Stub Implementations
    public final void onClick(int __internalId, View view) {
        // Ids are 1 for the next button and 2 for the skip button. Each branch does nothing when
        // the model or its trigger is null.
        switch (__internalId) {
                // localize variables for thread safety
                // tutorial != null
                // tutorial.getNextButtonTrigger() != null
            case 1: {

                TutorialViewModel tutorial = this.tutorial;

                boolean tutorialJavaLangObjectNull = false;



                tutorialJavaLangObjectNull = (tutorial) != (null);
                if (tutorialJavaLangObjectNull) {




                    TapNotifier<Unit> callbackNullableTutorialNext = null;
                    boolean callbackNullableTutorialJavaLangObjectNull = false;

                    // Next taps go to the model's next-button trigger.
                    callbackNullableTutorialNext = tutorial.getNextButtonTrigger();

                    callbackNullableTutorialJavaLangObjectNull = (callbackNullableTutorialNext) != (null);
                    if (callbackNullableTutorialJavaLangObjectNull) {

                        callbackNullableTutorialNext.notifyTap();
                    }
                }
                break;
            }
            case 2: {
                // tutorial != null
                // tutorial.getSkipButtonTrigger() != null

                TutorialViewModel tutorial = this.tutorial;

                boolean tutorialJavaLangObjectNull = false;



                tutorialJavaLangObjectNull = (tutorial) != (null);
                if (tutorialJavaLangObjectNull) {




                    TapNotifier<Unit> callbackNullableTutorialSkip = null;
                    boolean callbackNullableTutorialJavaLangObjectNull = false;

                    // Skip taps go to the model's skip-button trigger.
                    callbackNullableTutorialSkip = tutorial.getSkipButtonTrigger();

                    callbackNullableTutorialJavaLangObjectNull = (callbackNullableTutorialSkip) != (null);
                    if (callbackNullableTutorialJavaLangObjectNull) {

                        callbackNullableTutorialSkip.notifyTap();
                    }
                }
                break;
            }
        }
    }
    /**
     * Assigned in the instance initializer and attached to the buttons on a full rebind.
     */
    private final View.OnClickListener nextListener;
    private final View.OnClickListener skipListener;

}
