/*
 * A single-screen host that adds the fragment once and otherwise leaves it to the system.
 */
package com.ixtevik.android.tripplanner.privatevehicles;

import android.os.Bundle;

import com.ixtevik.android.tripplanner.coreutils.BaseActivity;

/**
 * Hosts AddVehicleFragment with the intent's extras as its arguments; the fragment sets the result.
 */
public class AddVehicleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragment manager restores the fragment itself; adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, AddVehicleFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
