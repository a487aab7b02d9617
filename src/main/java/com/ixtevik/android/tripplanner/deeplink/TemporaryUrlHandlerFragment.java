/*
 * Screen that opens a trip from a temporary URL. The URL arrives as the "temporaryUrl" argument,
 * and the injected TemporaryUrlViewModel fetches and stores the trip group. Once the group is
 * emitted, the fragment starts the trip result screen and finishes its host activity. The
 * subscription ends when the fragment is destroyed, and errors are only logged.
 */
package com.ixtevik.android.tripplanner.deeplink;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.analytics.TripResultIntentsKt;
import com.ixtevik.android.tripplanner.databinding.TemporaryUrlHandlerBinding;
import com.ixtevik.android.tripplanner.fragment.BaseFragment;
import com.ixtevik.android.tripplanner.util.ErrorActions;

import elrilin.tripgo.analytics.TripOrigin;
import elrilin.tripkit.routing.TripGroup;

public class TemporaryUrlHandlerFragment extends BaseFragment {

    TemporaryUrlViewModel viewModel;

    public static Fragment newInstance(Intent intent) {
        TemporaryUrlHandlerFragment fragment = new TemporaryUrlHandlerFragment();
        // The intent's extras become the fragment arguments, so the launching intent must carry
        // the temporaryUrl extra.
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because the viewModel field is used just below and again in
        // onViewCreated.
        BaseApp.getComponent().temporaryUrlHandlerMembersInjector().injectMembers(this);

        String temporaryUrl = getArguments().getString("temporaryUrl");
        viewModel.requestTemporaryUrl(temporaryUrl)
                .takeUntil(getSubjects().destroyed())
                .subscribe(this::openTrip,
                        ErrorActions.getLogErrorAction());
    }

    private void openTrip(TripGroup tripGroup) {
        FragmentActivity activity = getActivity();
        startActivity(TripResultIntentsKt.toIntent(new TripOrigin.ExternalOrigin(tripGroup.uuid()), activity));
        // Finishing the host after starting the trip screen keeps the user from returning to this
        // loading screen.
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.temporary_url_handler, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Gives the layout the view model so it can observe its progress flag.
        TemporaryUrlHandlerBinding.bind(view).setHandler(viewModel);
    }
}
