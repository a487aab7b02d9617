package elrilin.calendarselector;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Calendar2 implements Parcelable {

	public abstract long id();

	public abstract String name();

	public abstract int color();

	@Override
	public int describeContents() {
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

	public static final Creator<Calendar2> CREATOR = new Creator<Calendar2>() {
		@Override
		public Calendar2 createFromParcel(Parcel in) {
			// The builder rejects a null name, so a parcel written with a null name fails here.
			return builder()
					.setId(in.readLong())
					.setName(in.readString())
					.setColor(in.readInt())
					.build();
		}

		@Override
		public Calendar2[] newArray(int size) {
			return new Calendar2[size];
		}
	};
}
