/*
 * A list adapter for realtime alerts. Each row shows the alert title with an icon for its severity
 * on the left, and a subtitle from RealtimeAlerts.getDisplayText. Rows reuse convertView and find
 * their child views through ViewHolder lookups.
 */
package com.ixtevik.android.tripplanner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.R;
import com.elrilin.adapter.BaseListAdapter;
import com.elrilin.adapter.ViewHolder;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.model.RealtimeAlerts;

public class RealtimeAlertAdapter extends BaseListAdapter<RealtimeAlert> {

    public RealtimeAlertAdapter() {
        // Passes null to BaseListAdapter as the initial data.
        super(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // create view if needed
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_alert, parent, false);
        }

        RealtimeAlert realtimeAlert = getItem(position);
        // Follows the same rule as the map callouts: "alert" gives red, and anything else, null
        // included, gives yellow.
        int imageIcon = "alert".equals(realtimeAlert.severity())
                ? R.drawable.ic_alert_red_overlay
                : R.drawable.ic_alert_yellow_overlay;

        TextView titleView = ViewHolder.get(convertView, R.id.alertTitleView);
        TextView subtitleView = ViewHolder.get(convertView, R.id.alertSubtitleView);
        // A zero means no drawable, so the icon appears only on the left of the title.
        titleView.setCompoundDrawablesWithIntrinsicBounds(imageIcon, 0, 0, 0);
        titleView.setText(realtimeAlert.title());
        subtitleView.setText(RealtimeAlerts.getDisplayText(realtimeAlert));

        return convertView;
    }
}
