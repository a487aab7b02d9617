/*
 * Abstract booking confirmation that is Parcelable by way of JSON: writeToParcel writes this
 * object's Gson JSON as one string, and CREATOR reads that string back through the same factory,
 * which builds an ImmutableBookingConfirmation.
 */
package com.elrilin.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import java.util.List;

/**
 * What the server confirms about a booked segment: its state, ticket, provider, vehicle and the actions offered.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public abstract class BookingConfirmation implements Parcelable {
    /** A confirmation travels between screens as its JSON, as the server sent it. */
    public static final Creator<BookingConfirmation> CREATOR = new Creator<BookingConfirmation>() {
        @Override
        public BookingConfirmation createFromParcel(Parcel in) {
            // A new default Gson is used, so only the adapters named by annotations apply on both
            // sides.
            return new Gson().fromJson(in.readString(), BookingConfirmation.class);
        }

        @Override
        public BookingConfirmation[] newArray(int size) {
            return new BookingConfirmation[size];
        }
    };

    public abstract List<BookingConfirmationAction> actions();

    public abstract BookingConfirmationImage provider();

    public abstract BookingConfirmationPurchase purchase();

    public abstract BookingConfirmationStatus status();

    public abstract BookingConfirmationImage vehicle();

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Serialises against the abstract type, so the annotated factory is chosen whatever the
        // subclass.
        out.writeString(new Gson().toJson(this, BookingConfirmation.class));
    }
}
