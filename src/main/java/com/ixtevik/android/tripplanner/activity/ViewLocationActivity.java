/*
 * On first creation, adds a ViewLocationFragment as the whole screen, built from the intent's
 * "location" parcelable and "locationId" string.
 */
package com.ixtevik.android.tripplanner.activity;

import android.os.Bundle;

import com.ixtevik.android.tripplanner.coreutils.BaseActivity;
import com.ixtevik.android.tripplanner.locationdetails.ViewLocationFragment;
import com.elrilin.android.common.model.Location;

/**
 * Shows the details of the place passed in the "location" extra.
 */
public class ViewLocationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Either extra may be missing and then arrives as null; both values are handed on
            // unchanged.
            Location location = getIntent().getParcelableExtra("location");
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ViewLocationFragment.newInstance(location, getIntent().getStringExtra("locationId")))
                    .commit();
        }
    }
}
