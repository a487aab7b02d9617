/*
 * Stand-in for the kankan wheel widget's array adapter (not served here): the given items, each
 * shown as its text.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // An index out of range throws here, whereas kankan's adapter gives null for it.
        return items[index].toString();
    }

    public T getItem(int index) {
        return items[index];
    }
}
