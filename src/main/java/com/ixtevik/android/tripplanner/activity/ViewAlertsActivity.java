/*
 * Shows the realtime alerts passed in the starting intent and ends with the tapped alert as its
 * result. The list view is built in code and filled from the intent's parcelable array; a tap sets
 * RESULT_OK and finishes.
 */
package com.ixtevik.android.tripplanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.ixtevik.android.tripplanner.adapter.RealtimeAlertAdapter;
import com.ixtevik.android.tripplanner.coreutils.BaseActivity;
import com.elrilin.android.common.model.RealtimeAlert;

import java.util.ArrayList;

/**
 * Lists the alerts passed in through createIntent. Tapping one returns it as the result under
 * selectedAlertExtraKey.
 */
public class ViewAlertsActivity extends BaseActivity {

    /**
     * Public so the caller can read the chosen alert from the result intent under this key.
     */
    public static final String selectedAlertExtraKey = "selectedAlert";
    private static final String alertsExtraKey = "alerts";

    public static Intent createIntent(Context context, ArrayList<RealtimeAlert> alerts) {
        return new Intent(context, ViewAlertsActivity.class)
                .putParcelableArrayListExtra(alertsExtraKey, alerts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);

        RealtimeAlertAdapter adapter = new RealtimeAlertAdapter();
        ArrayList<RealtimeAlert> alerts = getIntent().getParcelableArrayListExtra(alertsExtraKey);
        adapter.setItems(alerts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The result carries the adapter's item at the tapped position, so exactly one alert
            // comes back. Leaving with back instead keeps the activity's default cancelled result.
            setResult(RESULT_OK, new Intent().putExtra(selectedAlertExtraKey, adapter.getItem(position)));
            finish();
        });
    }
}
