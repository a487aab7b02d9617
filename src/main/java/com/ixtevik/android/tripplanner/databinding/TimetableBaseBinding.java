/*
 * Declares the view references and the timetable variable for the timetable layout. A concrete
 * binding supplies the views through the constructor, keeps the TimetableDisplay in mTimetable and
 * binds it.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.timetable.entry.TimetableDisplay;
import com.ixtevik.android.tripplanner.view.ServiceAlertWarningView;
import com.elrilin.android.tripgo.view.SearchInputView;

public abstract class TimetableBaseBinding extends ViewDataBinding {
  /**
   * The current timetable, read by the subclass's binding pass. It is null until setTimetable is
   * called.
   */
  protected TimetableDisplay mTimetable;

  // views
    public final AppCompatTextView emptyView;

  public final Button goToNowButton;

  public final ProgressBar progressBar;

  public final ServiceAlertWarningView serviceAlertView;

  public final SearchInputView serviceFilterView;

  public final View timetableDivider;

  public final RecyclerView recyclerView;

  /**
   * localFieldCount goes unchanged to ViewDataBinding. The view arguments come from the inflated
   * layout in this order.
   */
  protected TimetableBaseBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatTextView emptyView, Button goToNowButton, ProgressBar progressBar,
      ServiceAlertWarningView serviceAlertView, SearchInputView serviceFilterView,
      View timetableDivider, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.emptyView = emptyView;
    this.goToNowButton = goToNowButton;
    this.progressBar = progressBar;
    this.serviceAlertView = serviceAlertView;
    this.serviceFilterView = serviceFilterView;
    this.timetableDivider = timetableDivider;
    this.recyclerView = recyclerView;
  }

  public abstract void setTimetable(TimetableDisplay Timetable);
}
