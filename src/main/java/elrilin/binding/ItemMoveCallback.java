/*
 * Adapts ItemTouchHelper drag events to an ItemMoveListener. Vertical drags are passed on as from
 * and to adapter positions, and swiping is turned off.
 */
package elrilin.binding;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemMoveCallback extends ItemTouchHelper.SimpleCallback {
  private final ItemMoveListener mAdapter;

  public ItemMoveCallback(ItemMoveListener adapter) {
    // Drags may go up or down only. The zero swipe flags mean no swipe gesture is recognized.
    super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    mAdapter = adapter;
  }

  @Override
  public boolean isLongPressDragEnabled() {
    // A long press does not start a drag, so a drag begins only when ItemTouchHelper.startDrag is
    // called.
    return false;
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
    // The listener's boolean is returned to ItemTouchHelper as its answer to whether the move
    // happened.
    return mAdapter.onMove(source.getAdapterPosition(), target.getAdapterPosition());
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    // Not swipeable.
  }
}
