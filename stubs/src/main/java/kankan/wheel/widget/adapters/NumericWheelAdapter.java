/*
 * Stand-in for the kankan wheel widget's numeric adapter (not served here): the whole numbers
 * from min to max, each shown with the given format.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        super(context);
        this.min = min;
        this.max = max;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // There is no range check here, whereas kankan's numeric adapter gives null for an index
        // outside its items.
        int value = getValue(index);
        return format == null ? Integer.toString(value) : String.format(format, value);
    }

    public int getValue(int index) {
        return min + index;
    }
}
