/*
 * Holds a colour as three int channels that Gson fills from JSON, and that getColor packs into one
 * opaque Android colour int. Equality, hashing and parcelling all go through that packed value, so
 * two instances with the same channels are equal and have the same hash. A parcel carries a single
 * int that is split back into channels on reading.
 */
package elrilin.tripkit.routing;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service or mode colour, sent as {"red", "green", "blue"}.
 */
public class ServiceColor implements Parcelable {
    private int red;
    private int green;
    private int blue;

    /**
     * All channels stay 0 until they are set, which packs to opaque black.
     */
    public ServiceColor() {
    }

    public ServiceColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** Takes the channels of a packed colour; its alpha is dropped. */
    public ServiceColor(int color) {
        this(Color.red(color), Color.green(color), Color.blue(color));
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    /** The opaque packed colour. */
    public int getColor() {
        return Color.rgb(red, green, blue);
    }

    @Override
    public boolean equals(Object o) {
        // Compares packed values, which never hold alpha, so only the three channels decide
        // equality.
        return o instanceof ServiceColor && ((ServiceColor) o).getColor() == getColor();
    }

    @Override
    public int hashCode() {
        return getColor();
    }

    public static final Creator<ServiceColor> CREATOR = new Creator<ServiceColor>() {
        @Override
        public ServiceColor createFromParcel(Parcel in) {
            // Reads the one int that writeToParcel writes and splits it through the packed-colour
            // constructor, so the two methods must stay in step.
            return new ServiceColor(in.readInt());
        }

        @Override
        public ServiceColor[] newArray(int size) {
            return new ServiceColor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the packed colour: (0, 128, 255) goes out as 0xFF0080FF and comes back as
        // the same three channels.
        dest.writeInt(getColor());
    }
}
