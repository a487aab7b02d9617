/*
 * Contract for a selectable transport mode entry: its ModeInfo, selection flag, label and id.
 */
package com.ixtevik.android.tripplanner.mapsupport;

import androidx.databinding.ObservableBoolean;

import elrilin.tripkit.routing.ModeInfo;

public interface ModeItem {

    ObservableBoolean isSelected();

    ModeInfo getModeInfo();

    String getAlternativeText();

    String getId();
}
