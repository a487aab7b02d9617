/*
 * Pages through the segments of a single trip result. Dependencies are injected from the host
 * SingleTripResultActivity's component in onActivityCreated, so the injected fields are null in
 * onCreateView. setAnalyticsInfo must be called before onActivityCreated, which uses that origin
 * to pick the selected or favorite trip on first creation and to report analytics. The current
 * page and the view model state are saved and restored through the instance-state bundle. The view
 * model is attached between onStart and onStop, and the bus is registered between onResume and
 * onPause.
 */
package com.ixtevik.android.tripplanner.tripresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixtevik.android.tripplanner.analytics.TripSourceParser;
import com.ixtevik.android.tripplanner.databinding.TripResultPagerBinding;
import com.elrilin.android.tripgo.adapter.TripSegmentPagerAdapter;
import com.elrilin.android.tripgo.fragment.ExternalActionsHandler;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.functions.Actions;

import elrilin.rxlifecyclecomponents.RxFragment;
import elrilin.tripgo.analytics.SelectedTripOrigin;
import elrilin.tripgo.analytics.TripOrigin;
import elrilin.tripgo.errors.ErrorListener;

public class TripResultPagerFragment extends RxFragment {
    @Deprecated @Inject Bus eventBus;
    @Inject TripResultViewModel viewModel;
    @Inject ErrorListener errorHandler;

    private final ExternalActionsHandler lifecycleProvider = ExternalActionsHandler.create(this);
    private TripResultPagerBinding binding;
    private TripOrigin analyticsInfo;
    private TripSegmentPagerAdapter pagerAdapter;
    /**
     * -1 means "use the pager's current item". A page restored from saved state overrides it until
     * the user selects another page.
     */
    private int currentPage = -1;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TripResultPagerBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        eventBus.register(this);
        eventBus.register(lifecycleProvider);
    }

    @Override public void onStart() {
        super.onStart();
        viewModel.attach();
    }

    @Override public void onStop() {
        super.onStop();
        viewModel.detach();
    }

    @Override public void onPause() {
        super.onPause();
        eventBus.unregister(this);
        eventBus.unregister(lifecycleProvider);
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page saved here is read back in onActivityCreated and used by getCurrentFragment.
        outState.putInt("currentPage", binding.pager.getCurrentItem());
        viewModel.saveState(outState);
    }

    public Fragment getCurrentFragment() {
        // Uses the restored page while one is pending, otherwise the pager's live position.
        return (Fragment) pagerAdapter.getFragmentAt(binding.pager, (currentPage == -1 ? binding.pager.getCurrentItem() : currentPage));
    }

    @CallSuper @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((SingleTripResultActivity) getActivity()).component().inject(this);

        // Binding happens after injection, so the layout sees the injected view model.
        binding.setTripResult(viewModel);
        viewModel.getTripSourceAction().call(TripSourceParser.parseTripSource(getActivity().getIntent()));

        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("currentPage");
        }

        // This is also called on first creation, when the bundle is null.
        viewModel.restoreState(savedInstanceState);
        // The trip is picked only on first creation, so that state restored just above is not
        // overwritten.
        if (savedInstanceState == null) {
            if (analyticsInfo instanceof SelectedTripOrigin) {
                viewModel.setSelectedTrip(((SelectedTripOrigin) analyticsInfo).getSelectedTrip());
            } else if (analyticsInfo instanceof TripOrigin.ForFavoriteTrip) {
                viewModel.setFavoriteTrip(((TripOrigin.ForFavoriteTrip) analyticsInfo).getFavoriteTripId());
            }
        }

        pagerAdapter = new TripSegmentPagerAdapter(getChildFragmentManager());
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // Any page selection drops the restored page so that getCurrentFragment follows
                // the pager.
                currentPage = -1;
            }
        });

        // These streams are subscribed without handlers just to keep them active for the
        // fragment's lifetime. Their values are not read here.
        viewModel.getSortStatusRelay()
                .compose(bindToLifecycle())
                .subscribe();

        viewModel.getSortOrderRelay()
                .compose(bindToLifecycle())
                .subscribe();

        viewModel.getShowError()
                .compose(bindToLifecycle())
                .subscribe();

        viewModel.getShowLoading()
                .compose(bindToLifecycle())
                .subscribe();

        viewModel.getShowNoConnection()
                .compose(bindToLifecycle())
                .subscribe();

        viewModel.getShowRetry()
                .compose(bindToLifecycle())
                .subscribe();

        // analyticsInfo must already be set through setAnalyticsInfo, because it is reported
        // below.
        assert analyticsInfo != null;
        viewModel.reportAnalytics(analyticsInfo)
                .compose(bindToLifecycle())
                .subscribe(Actions.empty(), errorHandler::onFatalError);
    }

    /**
     * Must be called before onActivityCreated, which reads this value to choose the trip and to
     * report analytics.
     */
    public void setAnalyticsInfo(TripOrigin analyticsInfo) {
        this.analyticsInfo = analyticsInfo;
    }
}
