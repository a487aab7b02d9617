/*
 * Both ids come from fields of Constants, so their values change only with Constants.
 */
package elrilin.calendarselector;

/**
 * Data-binding variable ids of this package's layouts: the ids its bindings compare against.
 */
public class BR {
  public static final int _all = Constants.INITIAL_STATE;
  public static final int viewModel = Constants.DEFAULT_VALUE;
}
