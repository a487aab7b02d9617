/*
 * Records the long-pressed row when a child asks for a context menu and hands that record out as
 * the menu info.
 */
package com.ixtevik.android.tripplanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose context menu, like a ListView's, carries the long-pressed row's position
 * as an AdapterContextMenuInfo (TimetableFragment's row menu reads it).
 */
public class ContextMenuRecyclerView extends RecyclerView {

    /**
     * Set on each request and kept until the next one. It is null before any menu has been shown.
     */
    private AdapterView.AdapterContextMenuInfo menuInfo;

    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        int position = getChildAdapterPosition(originalView);
        // A view no longer bound to a row has no position, so no menu is shown for it.
        if (position == NO_POSITION) {
            return false;
        }
        // Set before calling up, so the menu built from this request reads this row rather than
        // the previous one.
        menuInfo = new AdapterView.AdapterContextMenuInfo(originalView, position, getChildItemId(originalView));
        return super.showContextMenuForChild(originalView);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return menuInfo;
    }
}
