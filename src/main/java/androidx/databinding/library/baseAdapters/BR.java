/*
 * Integer ids that data binding uses to name bindable properties, with _all as zero.
 */
package androidx.databinding.library.baseAdapters;

/**
 * The binding library's ids, which share the app's numbering (com.ixtevik.android.tripplanner.BR).
 */
public class BR {
  public static final int _all = 0;
  public static final int locationAddress = 51;
}
