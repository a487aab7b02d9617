/*
 * Shows the details of one Location passed in through the fragment arguments: its name and
 * address, a favourite icon, call and add-to-contacts actions, and a button that starts a trip
 * search from the place. Dependencies are injected and the arguments are read in onCreate. The
 * view is bound in onViewCreated, and bindLocation then fills the views and starts the view
 * model's loads. Those loads are cut off when the fragment is destroyed. The fragment listens on
 * the event bus only between onResume and onPause.
 */
package com.ixtevik.android.tripplanner.locationdetails;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.analytics.ViewTripsIntents;
import com.ixtevik.android.tripplanner.databinding.FragmentLocationDetailsBinding;
import com.ixtevik.android.tripplanner.fragment.LocationEnabledFragment;
import com.ixtevik.android.tripplanner.fragment.SaveFavouriteFragment;
import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.ixtevik.android.tripplanner.util.QueryUtils;
import com.ixtevik.android.tripplanner.util.SnackbarHelper;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.TimeTag;
import com.elrilin.android.common.util.PhoneUtils;
import com.elrilin.android.common.util.StringHelper;
import com.elrilin.android.tripgo.view.marker.ViewUtils;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import elrilin.common.IntentUtils;
import elrilin.tripgo.analytics.TripRequest;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.factory.RequestBuilder;

public class ViewLocationFragment extends LocationEnabledFragment implements View.OnClickListener {

    /**
     * Injected fields are package-private so ViewLocationFragmentSetters, in the same package, can
     * assign them.
     */
    Bus eventBus;

    ReportBug analytics;

    LocationDetailsViewModel presenter;

    private SaveFavouriteFragment saveFavouriteFragment;

    private FragmentLocationDetailsBinding binding;

    private Location location;

    Picasso picasso;

    private String locationId;

    /**
     * The location and its id go into the arguments bundle so that onCreate can read them back,
     * including after the fragment is recreated.
     */
    public static ViewLocationFragment newInstance(Location location, String locationId) {

        ViewLocationFragment fragment = new ViewLocationFragment();

        Bundle args = new Bundle();
        args.putParcelable("location", location);
        args.putString("locationId", locationId);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onViewCreated, which hands presenter to the binding and calls
        // into it.
        BaseApp.getComponent().viewLocationFragmentInjector().injectMembers(this);

        // Assumes the fragment was made through newInstance; without arguments getArguments()
        // returns null and this line throws.
        location = getArguments().getParcelable("location");
        locationId = getArguments().getString("locationId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binding is kept in a field because onClick compares clicked views against it and the
        // bind helpers write into it.
        FragmentLocationDetailsBinding binding = DataBindingUtil.bind(view);
        binding.setViewModel(presenter);
        this.binding = binding;

        // The toolbar's navigation icon finishes the whole hosting activity, not just this
        // fragment.
        binding.toolbar.setNavigationOnClickListener(view1 -> closeScreen(view1));
        binding.toolbar.inflateMenu(R.menu.act_view_location);
        binding.toolbar.setOnMenuItemClickListener(item -> onMenuItemSelected(item));

        binding.fab.setOnClickListener(this);

        binding.subtitleText.setOnClickListener(this);
        binding.backgroundImage.setOnClickListener(this);

        bindLocation(location, locationId);
    }

    private void closeScreen(View view) {
        getActivity().finish();
    }

    private boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.saveToFavorite) {
            // If a save dialog from an earlier tap is still resumed, it saves first; a fresh
            // dialog is then created and shown in every case.
            if (saveFavouriteFragment != null && saveFavouriteFragment.isResumed()) {
                saveFavouriteFragment.saveFavourite();
            }

            saveFavouriteFragment = SaveFavouriteFragment.newInstance(location);
            saveFavouriteFragment.show(getChildFragmentManager(), null);

            return true;
        } else if (item.getItemId() == R.id.reportProblem) {
            reportProblem();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering only while resumed keeps bus events from reaching the fragment while it is
        // paused.
        eventBus.register(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Without a location none of the click actions can build its intent, so clicks are
        // ignored.
        if (location == null) {
            return;
        }
        // Clicked views are matched by identity against the bound views; the fab searches for
        // trips to this location, leaving now.
        if (v == binding.fab) {
            Query query = QueryUtils.createQuery(getActivity(), null, location, TimeTag.createForLeaveNow());
            startActivity(ViewTripsIntents.toIntent(new TripRequest.ViewLocationTripRequest(query), getActivity()));
        } else if (v == binding.subtitleText) {
            Intent intent = PhoneUtils.createCallIntent(location.getPhoneNumber());
            if (IntentUtils.isIntentAvailable(getActivity(), intent)) {
                startActivity(intent);
            } else {
                // The call is attempted only if some app can handle the intent; otherwise a
                // snackbar reports the failure.
                SnackbarHelper.showMessage(getActivity(), getString(R.string.error_placing_call));
            }
        }
    }

    private void bindLocation(Location location, String locationId) {
        // A null location leaves the views empty and starts no loads.
        if (location == null) return;

        bindFavouriteIcon(location);
        bindPhoneActions(location);
        bindNameAndAddress(location);
        // The view model needs the location and id before either load runs.
        presenter.setLocation(location, locationId);
        // Emitted values are ignored here; errors go to the crash-reporting action, and takeUntil
        // ends each stream once the fragment is destroyed.
        presenter.loadLocationInfo().takeUntil(getSubjects().destroyed()).subscribe(rx.functions.Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
        presenter.loadPodViewModel().takeUntil(getSubjects().destroyed()).subscribe(rx.functions.Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
    }

    private void bindNameAndAddress(Location location) {
        String name = location.getName();
        String address = location.getAddress();

        // Fallback order: with name "" and address "1 High St", the title shows "1 High St" and
        // the address row gets null. With both empty, the title is the unknown-location string and
        // the address row shows the formatted coordinates.
        if (TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(address)) {
                name = address;
                address = null;
            } else {
                name = getString(R.string.unknown_location);
                address = String.format(getString(R.string.coordinates_2points_nps), this.location.getCoordinateString());
            }
        }

        // The title text is written into the view called phoneText.
        binding.phoneText.setText(name);
        ViewUtils.setTextOrHide(binding.addressText, address);
    }

    private void bindFavouriteIcon(Location location) {
        // The icon is chosen once at bind time from the location's favourite flag.
        if (location.isFavourite()) {
            binding.toolbar.getMenu().findItem(R.id.saveToFavorite).setIcon(R.drawable.ic_favourite);
        } else {
            binding.toolbar.getMenu().findItem(R.id.saveToFavorite).setIcon(R.drawable.ic_favourite_empty);
        }
    }

    private void bindPhoneActions(Location location) {
        // Three cases: no phone number hides both views; a number that some app can dial shows the
        // call text; a number no app can dial hides both views, as the empty case does.
        if (TextUtils.isEmpty(location.getPhoneNumber())) {
            binding.subtitleText.setVisibility(View.GONE);
            binding.backgroundImage.setVisibility(View.GONE);
        } else if (IntentUtils.isIntentAvailable(getActivity(), PhoneUtils.createCallIntent(this.location.getPhoneNumber()))) {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.backgroundImage.setVisibility(View.VISIBLE);

            // The content description copies the formatted call text, so screen readers announce
            // the same words.
            binding.subtitleText.setText(getString(R.string.call__pattern, PhoneNumberUtils.formatNumber(location.getPhoneNumber())));
            binding.subtitleText.setContentDescription(binding.subtitleText.getText());

            // The insert-contact intent is prefilled with the name (or the address when the name
            // is empty), the address, and the phone number. The image stays visible only if some
            // app accepts this intent.
            final Intent insertIntent = new Intent(Intent.ACTION_INSERT);
            insertIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            if (IntentUtils.isIntentAvailable(getActivity(), insertIntent)) {
                binding.backgroundImage.setVisibility(View.VISIBLE);
                insertIntent.putExtra(ContactsContract.Intents.Insert.NAME, StringHelper.firstNonEmpty(location.getName(), location.getAddress()));
                insertIntent.putExtra(ContactsContract.Intents.Insert.POSTAL, location.getAddress());
                insertIntent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER);
                insertIntent.putExtra(ContactsContract.Intents.Insert.PHONE, location.getPhoneNumber());
                insertIntent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN);
                // This replaces the fragment-wide listener set in onViewCreated, so the image
                // opens the contact form instead of reaching onClick.
                binding.backgroundImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(insertIntent);
                    }
                });
            } else {
                binding.backgroundImage.setVisibility(View.GONE);
            }
        } else {
            binding.backgroundImage.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
        }
    }

    private void reportProblem() {
        RequestBuilder builder = new RequestBuilder()
                .put("screenName", "ViewLocationActivity");

        // The report needs an activity, so nothing is sent once the fragment is detached.
        if (getActivity() != null) {
            analytics.report(getActivity(), builder);
        }
    }
}
