/*
 * Wraps a ModeInfo as a selectable list item. It pairs the mode with a bindable selection flag and
 * exposes its id and its capitalised alternative text.
 */
package com.ixtevik.android.tripplanner.mapsupport;

import androidx.databinding.ObservableBoolean;

import com.elrilin.android.common.util.StringHelper;

import elrilin.tripkit.routing.ModeInfo;

public final class ModeInfoItem implements ModeItem {

    private final ModeInfo modeInfo;
    private final ObservableBoolean selected;

    public ModeInfoItem(ModeInfo modeInfo, boolean selected) {
        this.modeInfo = modeInfo;
        this.selected = new ObservableBoolean(selected);
    }

    /**
     * Returns the same ObservableBoolean every time, so toggling it updates any view bound to it.
     */
    @Override
    public ObservableBoolean isSelected() {
        return selected;
    }

    @Override
    public ModeInfo getModeInfo() {
        return modeInfo;
    }

    @Override
    public String getAlternativeText() {
        return StringHelper.capitalize(modeInfo.getAlternativeText());
    }

    @Override
    public String getId() {
        return modeInfo.getId();
    }
}
