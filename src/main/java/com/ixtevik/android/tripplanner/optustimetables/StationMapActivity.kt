/*
 * Shows a station map PDF from the app's assets for the stop code given in the launch intent.
 * createIntent stores the code under "stopCode". onCreate injects a StationMapPathResolver through
 * StationMapComponent, binds it to the layout, and loads the asset path it resolves from the
 * intent into the PDF view. The view opens on page 0, with swiping off and double-tap zoom on; the
 * toolbar's navigation button closes the activity.
 */
package com.ixtevik.android.tripplanner.optustimetables

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.databinding.PdfViewBinding

class StationMapActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context, stopCode: String): Intent =
            Intent(context, StationMapActivity::class.java)
                .putExtra("stopCode", stopCode)
    }

    lateinit var viewModel: StationMapPathResolver

    /**
     * The layout is inflated on first access, at the setViewModel call, which comes after
     * injection.
     */
    private val binding: PdfViewBinding by lazy {
        DataBindingUtil.setContentView<PdfViewBinding>(this, R.layout.station_map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before viewModel is read, because reading the lateinit field earlier
        // throws UninitializedPropertyAccessException.
        StationMapComponent.builder()
            .module(BaseApp.getComponent())
            .build()
            .inject(this)

        binding.setViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.pdfView
            .fromAsset(viewModel.getStationMapPath(intent))
            .enableSwipe(false)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false)
            .password(null as String?)
            .scrollHandle(null as com.github.barteksc.pdfviewer.scroll.ScrollHandle?)
            .enableAntialiasing(true)
            .spacing(0)
            .load()
    }
}
