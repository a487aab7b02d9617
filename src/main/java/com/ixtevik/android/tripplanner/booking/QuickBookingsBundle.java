/*
 * Parcelable holder for a quick-booking state: a confirm step, the list of quick bookings, the
 * selected index and the selected booking form. writeToParcel and CREATOR write and read the
 * fields in the same fixed order, with an extra size int before the list.
 */
package com.ixtevik.android.tripplanner.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrilin.android.tripkit.booking.QuickBooking;
import com.elrilin.android.tripkit.booking.BookingForm;

import java.util.ArrayList;
import java.util.List;

public class QuickBookingsBundle implements Parcelable {

  public final int confirmStep;
  /**
   * Stored as passed, not copied; writeToParcel needs it to be non-null because it calls size().
   */
  public final List<QuickBooking> bookings;
  public final int selectedIndex;
  public final BookingForm selectedBooking;

  public QuickBookingsBundle(
          int confirmStep,
          List<QuickBooking> bookings,
          int selectedIndex, BookingForm selectedBooking) {
    this.confirmStep = confirmStep;
    this.bookings = bookings;
    this.selectedIndex = selectedIndex;
    this.selectedBooking = selectedBooking;
  }

  public static final Parcelable.Creator<QuickBookingsBundle> CREATOR = new Parcelable.Creator<QuickBookingsBundle>() {
    @Override
    public QuickBookingsBundle createFromParcel(Parcel source) {
      // Read order must match writeToParcel: confirm step, size, list, selected form, selected
      // index. Changing one side without the other corrupts every later field.
      int confirmStep = source.readInt();
      // writeTypedList also records its own count, so this size is read to keep the read position
      // aligned and to presize the list.
      int length = source.readInt();
      List<QuickBooking> list = new ArrayList<>(length);
      source.readTypedList(list, QuickBooking.CREATOR);
      BookingForm selectedBooking = source.readParcelable(BookingForm.class.getClassLoader());
      int selectedIndex = source.readInt();

      return new QuickBookingsBundle(confirmStep, list, selectedIndex, selectedBooking);
    }

    @Override
    public QuickBookingsBundle[] newArray(int size) {
      return new QuickBookingsBundle[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(confirmStep);
    dest.writeInt(bookings.size());
    dest.writeTypedList(bookings);
    // A null form is written as a null marker and read back as null.
    dest.writeParcelable(selectedBooking, flags);
    dest.writeInt(selectedIndex);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
