/*
 * Hosts the bottom navigation, tied to a NavController, and binds the valid-booking count view
 * model to the layout. The selected tab is kept through MainViewModel: onPause saves the current
 * index, and selectTab runs on each emission of getPosition. Search intents that reach an existing
 * instance are posted on the event bus; any other intent goes to the navigator.
 */
package com.ixtevik.android.tripplanner.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreutils.BaseActivity;
import com.ixtevik.android.tripplanner.databinding.MyBookingsNavBinding;
import com.ixtevik.android.tripplanner.mybookings.ValidBookingCountViewModel;
import com.ixtevik.android.tripplanner.search.IntentWrapper;
import com.squareup.otto.Bus;

import elrilin.tripgo.errors.ErrorListener;

public class MainActivity extends BaseActivity {

    /**
     * Key for the tab index that createIntentForTab puts into the intent.
     */
    public static String TAB_EXTRA = "tab";

    Bus eventBus;

    ValidBookingCountViewModel bookingsViewModel;

    MainViewModel navigator;

    ErrorListener errorListener;

    private MyBookingsNavBinding binding;

    public static Intent createIntent(Context context) {
        return createIntentForTab(context, 0);
    }

    public static Intent createIntentForTab(Context context, int tabId) {
        // CLEAR_TOP clears any activities above an existing MainActivity in the task and delivers
        // the intent to it.
        return new Intent(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(TAB_EXTRA, tabId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main);
        NavController navController = Navigation.findNavController(this, R.id.contentLayout);
        NavigationUI.setupWithNavController(binding.mBottomNav, navController);

        // Fills the injected fields; it must run after the binding exists and before the view
        // model and navigator are used below.
        BaseApp.getComponent().mainPreferenceVisitor().visitMainActivity(this);

        binding.setViewModel(bookingsViewModel);
        // Every stream is bound to the lifecycle. Local count errors go to onFatalError, while a
        // failing remote count goes only to onError.
        bookingsViewModel.loadValidBookingCount().compose(bindToLifecycle())
                .subscribe(rx.functions.Actions.empty(), errorListener::onFatalError);
        bookingsViewModel.loadHasValidBookingCount().compose(bindToLifecycle())
                .subscribe(rx.functions.Actions.empty(), errorListener::onFatalError);
        bookingsViewModel.getRemoteValidBookingCount().compose(bindToLifecycle())
                .subscribe(rx.functions.Actions.empty(), errorListener::onError);
        navigator.getPosition().compose(bindToLifecycle()).subscribe(this::selectTab, errorListener::onFatalError);
        navigator.onIntent(getIntent());
        navigator.signInSilently();
    }

    private void selectTab(Integer navId) {
        // navId is a menu index, not an item id; for example, 1 selects the id of the second menu
        // item.
        final MenuItem item = binding.mBottomNav.getMenu().getItem(navId);
        binding.mBottomNav.setSelectedItemId(item.getItemId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        final Menu menu = binding.mBottomNav.getMenu();
        // Converts the selected item id back to its menu index, falling back to 0 if no item
        // matches.
        int currentSelectedPosition = 0;
        for (int i = 0; i < menu.size(); i++) {
            if(menu.getItem(i).getItemId() == binding.mBottomNav.getSelectedItemId()) {
                currentSelectedPosition = i;
                break;
            }
        }
        navigator.savePosition(currentSelectedPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {

            eventBus.post(new IntentWrapper(intent));

        } else {

            navigator.onIntent(intent);
        }
    }


}
