/*
 * Stand-in for the kankan wheel widget (not served here): a wheel that shows its adapter's current
 * item. A tap on its upper half turns it to the item before, on its lower half to the item after;
 * a cyclic wheel goes round, another stops at its ends.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends FrameLayout {
    private AbstractWheelTextAdapter adapter;
    private boolean cyclic;
    private int currentItem;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** An index past either end goes round on a cyclic wheel and stops at the end on another. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items this stub still stores the index as given, whereas kankan's
        // WheelView returns and keeps its current item.
        if (count == 0) {
            currentItem = index;
            return;
        }
        // A non-cyclic wheel clamps an out-of-range index to the nearest end in this stub (7 of 5
        // items gives 4), whereas kankan's WheelView ignores such an index and keeps its item.
        currentItem = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        removeAllViews();
        addView(adapter.getItemView(currentItem, this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && adapter != null) {
            setCurrentItem(currentItem + (event.getY() < getHeight() / 2f ? -1 : 1));
            performClick();
        }
        return true;
    }
}
