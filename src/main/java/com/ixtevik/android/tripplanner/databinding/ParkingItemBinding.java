/*
 * Holds the six views of a parking-lot row, which the generated subclass passes in, and the
 * ParkingLotViewModel field that the subclass binds into them. The views are public so callers can
 * reach them directly.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.parking.ParkingLotViewModel;

public abstract class ParkingItemBinding extends ViewDataBinding {

    /**
     * Stored by the subclass's setViewModel and read on each binding pass.
     */
    protected ParkingLotViewModel viewModel;
    public final TextView nameText;
    public final ImageView statusIcon;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final TextView priceText;

    protected ParkingItemBinding(Object component, View root, int fieldCount, TextView nameText, ImageView statusIcon, ImageView iconView, TextView subtitleText, ProgressBar progressBar, TextView priceText) {
        super(component, root, fieldCount);
        this.nameText = nameText;
        this.statusIcon = statusIcon;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.priceText = priceText;
    }
}
