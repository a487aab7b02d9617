/*
 * Declares the two views of a PDF screen, a PDFView and a toolbar, as public final fields. It also
 * declares a StationMapPathResolver field that subclasses store through setViewModel.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.optustimetables.StationMapPathResolver;
import com.github.barteksc.pdfviewer.PDFView;

public abstract class PdfViewBinding extends ViewDataBinding {
    // views
    public final PDFView pdfView;
    public final Toolbar toolbar;
    // variables
    protected StationMapPathResolver viewModel;

    protected PdfViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PDFView pdfView
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pdfView = pdfView;
        this.toolbar = toolbar;
    }
    /**
     * Implemented by the layout binding, which only stores the value in viewModel.
     */
    public abstract void setViewModel(StationMapPathResolver ViewModel);
}
