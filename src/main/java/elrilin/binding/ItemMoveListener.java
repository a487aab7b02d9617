/*
 * Receives one drag move as old and new list positions; its result becomes
 * ItemMoveCallback.onMove's return value.
 */
package elrilin.binding;

public interface ItemMoveListener {
  boolean onMove(int fromPosition, int toPosition);
}
