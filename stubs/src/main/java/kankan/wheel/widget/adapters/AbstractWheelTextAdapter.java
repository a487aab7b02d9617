/*
 * Stand-in for the kankan wheel widget's text adapter (not served here): the items of a wheel,
 * each shown as text in a view made from the given layout, or in a plain TextView.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /** The layout of an item; 0 gives a plain TextView. */
    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    /** The id of the item layout's TextView; 0 when the layout is the TextView. */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItemView(int index, ViewGroup parent) {
        View view;
        TextView text;
        // A plain item here is a TextView that is only centred and takes 0 as its resource,
        // whereas kankan's adapter uses -1 for it and also sets the text colour, the size and a
        // single line.
        if (itemResource == 0) {
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            view = text;
        } else {
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            text = itemTextResource == 0 ? (TextView) view : (TextView) view.findViewById(itemTextResource);
        }
        text.setText(getItemText(index));
        return view;
    }
}
