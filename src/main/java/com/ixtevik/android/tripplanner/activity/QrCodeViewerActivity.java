/*
 * Takes a BookingConfirmation as an intent extra and hands the extras to an injected view model
 * that the layout binds to. The countdown runs from onStart to onStop, so it only ticks while the
 * screen is visible.
 */
package com.ixtevik.android.tripplanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.databinding.ToolbarBaseBinding;
import com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModel;
import com.elrilin.android.common.model.BookingConfirmation;

/**
 * A booking's ticket: the QR code of its confirmation, the brand, and how long it stays valid.
 * The view model reads the code from the confirmation's QRCODE action, which the qrCodeData that
 * callers pass repeats.
 */
public class QrCodeViewerActivity extends AppCompatActivity {
    BookingConfirmationViewModel presenter;

    public static Intent createIntent(Context context, BookingConfirmation confirmation, String qrCodeData) {
        return new Intent(context, QrCodeViewerActivity.class).putExtra("booking_confirmation", confirmation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setViewModel below; otherwise the layout would bind a null
        // presenter and bindConfirmation would throw.
        BaseApp.getComponent().qrCodeViewerActivitySubcomponent().inject(this);
        ToolbarBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.qr_code_viewer);
        setSupportActionBar(binding.toolbar);
        binding.setViewModel(presenter);
        // Reads the extras on every onCreate, so a recreated activity binds the same confirmation
        // again.
        presenter.bindConfirmation(getIntent().getExtras());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopCountdown in onStop, so each visible period starts one countdown.
        presenter.startCountdown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stopCountdown();
    }
}
