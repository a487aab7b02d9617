/*
 * Binds a SegmentsViewModel to a manual trip card. Three observables (segment list, time range
 * text, loading flag) are registered as slots 0 to 2 and feed the segments view, the title text
 * and the hint text's visibility. Bits 0x1 to 0x4 follow those slots, 0x8 marks a new view model
 * and 0x10 an invalidateAll. Each view is written only when its own bit or one of the last two
 * bits is set. A tap on the card is passed to the view model's details notifier.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.agenda2.ViewManualTripDetails;
import com.ixtevik.android.tripplanner.agenda2.SegmentsViewModel;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.generated.callback.ClickHandler;
import com.ixtevik.android.tripplanner.util.TapNotifier;
import com.ixtevik.android.tripplanner.view.SummarySegmentsView;

import java.util.List;

import elrilin.tripkit.routing.Segment;

public class AgendaManualTripBinding extends SegmentsBindingBase implements
        ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final CardView cardView;
  private final TextView titleText;
  private final SummarySegmentsView segmentsView;
  private final TextView hintText;
  private final android.view.View.OnClickListener cardClickListener;
  /**
   * Pending-update bits, read and cleared only under this object's lock. The constructor's
   * invalidateAll replaces the -1 start value with 0x10.
   */
  private long dirtyFlags = -1L;

  public AgendaManualTripBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AgendaManualTripBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
    // 3 observable slots, matching cases 0 to 2 of onFieldChange.
    super(bindingComponent, root, 3);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.segmentsView = (SummarySegmentsView) bindings[2];
    this.segmentsView.setTag(null);
    this.hintText = (TextView) bindings[3];
    this.hintText.setTag(null);
    setRootTag(root);
    // This is the single listener, with id 1, which is why onClick ignores sourceId.
    this.cardClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // viewModel
    SegmentsViewModel viewModel1 = viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = (viewModel1) != (null);
    if (viewModelJavaLangObjectNull) {
      // The details notifier is read at tap time from the current view model. A null view model or
      // a null notifier drops the tap.
      TapNotifier<ViewManualTripDetails> viewModelManualTripItem = viewModel1
          .getDetails();
      // viewModel.manualTripItem != null
      boolean viewModelManualTripItemJavaLangObjectNull = (viewModelManualTripItem) != (null);
      if (viewModelManualTripItemJavaLangObjectNull) {
        viewModelManualTripItem.notifyTap();
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 alone is enough for every mask in executeBindings, because 0x19, 0x1a, 0x1c and 0x1f
      // all contain it.
      this.dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel != variableId) {
      return false;
    }
    setViewModel((SegmentsViewModel) variable);
    return true;
  }

  public void setViewModel(SegmentsViewModel viewModel) {
    // Writes the inherited viewModel field that executeBindings and onClick read.
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x8 re-reads all three observables from the new view model and re-registers slots 0 to 2.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 2 is registered with the observable from getLoading.
    switch (localFieldId) {
      // Cases must match the slot numbers used in the updateRegistration calls of executeBindings;
      // any other id returns false.
      case 0:
        return onChangeViewModelSegments((ObservableField<List<Segment>>) object, fieldId);
      case 1:
        return onChangeViewModelTimeRange((ObservableField<String>) object, fieldId);
      case 2:
        return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSegments(ObservableField<List<Segment>> ViewModelSegments,
                                            int fieldId) {
    // Only a BR._all notice marks a slot dirty, here and in the two handlers below.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTimeRange(ObservableField<String> ViewModelTimeRange, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    List<Segment> viewModelSegments = null;
    String viewModelTimeRangeGet = null;
    boolean viewModelLoadingGet = false;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Flags are copied and cleared together under the lock, so bits set by a change during the
      // pass are left for the next pass.
      this.dirtyFlags = 0;
    }
    SegmentsViewModel viewModel = this.viewModel;
    // 0x1f is the union of all five bits and skips every read when nothing is pending.
    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x19 is 0x1 | 0x8 | 0x10, so segments are re-read on a segment change, a new view model or
      // an invalidateAll.
      if ((dirtyFlags & 0x19L) != 0) {
        ObservableField<List<Segment>> ViewModelSegments = null;
        if (viewModel != null) {
          ViewModelSegments = viewModel.getSegments();
        }
        // A null observable removes slot 0's old registration rather than keeping the previous
        // view model's list.
        updateRegistration(0, ViewModelSegments);
        if (ViewModelSegments != null) {
          viewModelSegments = ViewModelSegments.get();
        }
      }
      // Example: a time range change sets 0x2. 0x2 & 0x1a is nonzero, but 0x2 & 0x19 and 0x2 &
      // 0x1c are zero, so only the title text is updated.
      if ((dirtyFlags & 0x1aL) != 0) {
        ObservableField<String> viewModelTimeRange = null;
        if (viewModel != null) {
          viewModelTimeRange = viewModel.getTimeRange();
        }
        updateRegistration(1, viewModelTimeRange);
        if (viewModelTimeRange != null) {
          viewModelTimeRangeGet = viewModelTimeRange.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        ObservableBoolean viewModelLoading = null;
        if (viewModel != null) {
          viewModelLoading = viewModel.getLoading();
        }
        updateRegistration(2, viewModelLoading);
        if (viewModelLoading != null) {
          viewModelLoadingGet = viewModelLoading.get();
        }
      }
    }
    // The listener is attached only on invalidateAll's 0x10, which the constructor triggers.
    if ((dirtyFlags & 0x10L) != 0) {
      this.cardView.setOnClickListener(this.cardClickListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // The title shows the time range string, which is null when there is no view model or no
      // value.
      TextViewBindingAdapter.setText(this.titleText, viewModelTimeRangeGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // A null list is passed through when there is no view model or no segment value.
      this.segmentsView.setSegments(viewModelSegments);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // The hint's visibility follows the loading flag through Converters, using false when no
      // flag was read.
      this.hintText.setVisibility(Converters.convertBooleanToViewVisibility(viewModelLoadingGet));
    }
  }
}
