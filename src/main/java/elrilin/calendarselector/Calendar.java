/*
 * A parcelable calendar made of an id, a name and a colour. AutoValue_Calendar fills the abstract
 * getters, builder() creates one, and writeToParcel together with CREATOR carries the three values
 * through a Parcel.
 */
package elrilin.calendarselector;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Calendar implements Parcelable {

	public abstract long id();

	public abstract String name();

	public abstract int color();

	@Override
	public int describeContents() {
		// Returns 0 because nothing written is a file descriptor.
		return 0;
	}

	public static AutoValue_Calendar.Builder builder() {
		return AutoValue_Calendar.newBuilder();
	}

	/**
	 * Write order id, name, color must match the read order in createFromParcel, or values land in
	 * the wrong properties.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id());
		dest.writeString(name());
		dest.writeInt(color());
	}

	public static final Creator<Calendar> CREATOR = new Creator<Calendar>() {
		@Override
		public Calendar createFromParcel(Parcel in) {
			// The builder rejects a null name, so a parcel written with a null name fails here.
			return builder()
					.setId(in.readLong())
					.setName(in.readString())
					.setColor(in.readInt())
					.build();
		}

		@Override
		public Calendar[] newArray(int size) {
			// Returns an array of nulls of the requested size, as Parcelable arrays need.
			return new Calendar[size];
		}
	};
}
