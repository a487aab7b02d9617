/*
 * Binds one CalendarChoice to a row made of a RelativeLayout, an ImageView colour circle and a
 * TextView, and watches no observable fields. Only setItem and invalidateAll set dirty bits. The
 * row therefore redraws when a different item is bound, not when the bound item's colour or name
 * change later. Clicking the row calls select on the item through onItemClick.
 */
package elrilin.calendarselector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import elrilin.calendarselector.CalendarChoice;
import elrilin.calendarselector.Constants;
import elrilin.calendarselector.listener.ItemClickListener;

public class ItemBindingImpl extends ItemBinding implements elrilin.calendarselector.listener.ItemClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final TextView mboundView2;
    // listener Impls
    private final android.view.View.OnClickListener mOldItemviewClickAndroidViewViewOnClickListener;
    // dirty flags: 0x1L item changed, 0x2L full rebind
    private long mDirtyFlags = -1L;

    public ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three view slots are used: 0 is the root layout, 1 the image and 2 the text. The
        // superclass gets 0 local fields because nothing here is registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mOldItemviewClickAndroidViewViewOnClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the full-rebind bit is 0x2 rather than 0x4, since this binding has only two
                // flags.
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
        // Only Constants.DEFAULT_VALUE is accepted; a value that is not a CalendarChoice fails the
        // cast with ClassCastException.
        if (Constants.DEFAULT_VALUE == variableId) {
            setItem((CalendarChoice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(CalendarChoice Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(Constants.DEFAULT_VALUE);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is ever registered and so there are no field changes
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingEmptyString = null;
        int javaLangIntegerValueOfItemColor = 0;
        elrilin.calendarselector.CalendarChoice item = mItem;

        // Either bit re-reads colour and name. With a null item the circle gets colour 0 and the
        // text null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.color
                    javaLangIntegerValueOfItemColor = item.getColor();
                    // read item.name
                    androidxDatabindingEmptyString = item.getName();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full rebind, so the same listener stays in place across item
            // swaps.
            this.mboundView0.setOnClickListener(mOldItemviewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            elrilin.calendarselector.CalendarPreferencesActivity.BindingAdapters.setCircleColor(this.mboundView1, javaLangIntegerValueOfItemColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingEmptyString);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean itemJavaLangObjectNull = false;

        // A click with no item bound is ignored. Otherwise select is called on the item read at
        // that moment, and position and view are unused.
        elrilin.calendarselector.CalendarChoice item = mItem;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {





            item.select();
        }
    }
}
