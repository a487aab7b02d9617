/*
 * Forwards a click to a shared callback along with the position fixed at construction, so one
 * callback can serve many rows and tell them apart.
 */
package elrilin.calendarselector.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Final and set once, so a recycled view needs a new listener to report a different position.
     */
    final int position;
    final OnItemClickCallback callback;

    public ItemClickListener(OnItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface OnItemClickCallback {

        void onItemClick(int position, View view);

    }

}
