/*
 * Lets ArrayList make each change first and only then reports the exact index range to callbacks
 * held in a ListChangeRegistry, so callbacks see the new contents. remove(Object) goes through
 * remove(int), and the insert and remove events go through two private helpers.
 */
package elrilin.binding;

import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;

import java.util.ArrayList;
import java.util.Collection;

/** List that notifies subscribers when changed. */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
  /**
   * Holds the registered callbacks. Every notify path checks it for null before use.
   */
  private ListChangeRegistry listeners = new ListChangeRegistry();

  @Override
  public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
    listeners.add(listener);
  }

  @Override
  public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
    listeners.remove(listener);
  }

  @Override
  public boolean add(T item) {
    super.add(item);
    // The new item is last, so it was inserted at size()-1. For example, adding to a 3-item list
    // reports one insert at index 3.
    notifyItemRangeInserted(size() - 1, 1);
    return true;
  }

  @Override
  public void add(int index, T element) {
    super.add(index, element);
    notifyItemRangeInserted(index, 1);
  }

  @Override
  public boolean addAll(Collection<? extends T> collection) {
    // The size is captured before appending so the inserted range starts at the old end. Adding 2
    // items to 5 reports start 5, count 2.
    int oldSize = size();
    boolean changed = super.addAll(collection);
    // An empty collection makes ArrayList.addAll return false, so no event is sent.
    if (changed) {
      notifyItemRangeInserted(oldSize, size() - oldSize);
    }
    return changed;
  }

  @Override
  public boolean addAll(int index, Collection<? extends T> collection) {
    boolean changed = super.addAll(index, collection);
    if (changed) {
      notifyItemRangeInserted(index, collection.size());
    }
    return changed;
  }

  @Override
  public void clear() {
    int oldSize = size();
    super.clear();
    // Clearing an already empty list sends nothing.
    if (oldSize != 0) {
      notifyItemRangeRemoved(0, oldSize);
    }
  }

  @Override
  public T remove(int index) {
    T val = super.remove(index);
    notifyItemRangeRemoved(index, 1);
    return val;
  }

  @Override
  public boolean remove(Object item) {
    int index = indexOf(item);
    if (index >= 0) {
      // Delegating to remove(int) makes the removal notify. Only the first equal element is
      // removed.
      remove(index);
      return true;
    }
    return false;
  }

  @Override
  public T set(int index, T item) {
    T val = super.set(index, item);
    if (listeners != null) {
      // A replacement keeps the size, so it is reported as a change, not as a remove plus an
      // insert.
      listeners.notifyChanged(this, index, 1);
    }
    return val;
  }

  /**
   * Removes the element at fromPosition and reinserts it at toPosition in the shortened list, then
   * reports a single move. The super calls keep remove and insert events from firing. For example,
   * moving 0 to 2 in [a,b,c] gives [b,c,a].
   */
  public void move(int fromPosition, int toPosition) {
    super.add(toPosition, super.remove(fromPosition));
    if (listeners != null) {
      listeners.notifyMoved(this, fromPosition, toPosition, 1);
    }
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    super.removeRange(fromIndex, toIndex);
    // toIndex is exclusive, so the count is toIndex - fromIndex.
    notifyItemRangeRemoved(fromIndex, toIndex - fromIndex);
  }

  private void notifyItemRangeInserted(int positionStart, int itemCount) {
    if (listeners != null) {
      listeners.notifyInserted(this, positionStart, itemCount);
    }
  }

  private void notifyItemRangeRemoved(int positionStart, int itemCount) {
    if (listeners != null) {
      listeners.notifyRemoved(this, positionStart, itemCount);
    }
  }
}
