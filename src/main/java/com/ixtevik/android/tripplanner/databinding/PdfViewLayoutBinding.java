/*
 * Connects the PDF screen layout to PdfViewBinding by taking the root, the toolbar and the PDF
 * view from a three-slot array. It keeps a StationMapPathResolver variable, but no view reads that
 * variable. A rebind therefore only clears the dirty bits and changes nothing on screen.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.optustimetables.StationMapPathResolver;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfViewLayoutBinding extends PdfViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar and the PDF view sit at slots 1 and 2 as mapped here; slot 0 is the root
        // layout, which is found without an id.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pdfView, 2);
    }
    // views
    private final RelativeLayout rootLayout;

    public PdfViewLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PdfViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed-field slots no field is registered, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (PDFView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only keeps hasPendingBindings true until the next pass, because
                // executeBindings tests no bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, which tells the caller
        // the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((StationMapPathResolver) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(StationMapPathResolver ViewModel) {
        // This only stores the resolver: it sets no dirty bit and requests no rebind, since no
        // view depends on the resolver.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
