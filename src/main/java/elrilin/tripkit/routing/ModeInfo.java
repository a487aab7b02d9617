/*
 * Holds a mode's descriptive fields, filled by Gson through the serialized names or by the
 * setters, and carries them across a Parcel. getModeCompat links the local icon name to a
 * ModeCompat. Equality and hashing look only at the id, alternative text, local icon name and
 * colour. Two infos that differ only in description or remote icons therefore count as equal.
 */
package elrilin.tripkit.routing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Describes a transport mode: its identifier, texts, icons and colour.
 */
public class ModeInfo implements Parcelable {
    @SerializedName("identifier") private String id;
    @SerializedName("alt") private String alternativeText;
    @SerializedName("description") private String description;
    @SerializedName("localIcon") private String localIconName;
    @SerializedName("remoteIcon") private String remoteIconName;
    @SerializedName("remoteDarkIcon") private String remoteDarkIconName;
    /**
     * Because this field is a primitive, it reads false when the JSON leaves it out.
     */
    @SerializedName("remoteIconIsTemplate") private boolean remoteIconIsTemplate;
    @SerializedName("color") private ServiceColor color;

    /**
     * The public no-argument constructor serves Gson and createFromParcel, which then set the
     * fields directly.
     */
    public ModeInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlternativeText() {
        return alternativeText;
    }

    public void setAlternativeText(String alternativeText) {
        this.alternativeText = alternativeText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocalIconName() {
        return localIconName;
    }

    public void setLocalIconName(String localIconName) {
        this.localIconName = localIconName;
    }

    public String getRemoteIconName() {
        return remoteIconName;
    }

    public void setRemoteIconName(String remoteIconName) {
        this.remoteIconName = remoteIconName;
    }

    public String getRemoteDarkIconName() {
        return remoteDarkIconName;
    }

    public void setRemoteDarkIconName(String remoteDarkIconName) {
        this.remoteDarkIconName = remoteDarkIconName;
    }

    public boolean getRemoteIconIsTemplate() {
        return remoteIconIsTemplate;
    }

    public void setRemoteIconIsTemplate(boolean remoteIconIsTemplate) {
        this.remoteIconIsTemplate = remoteIconIsTemplate;
    }

    public ServiceColor getColor() {
        return color;
    }

    public void setColor(ServiceColor color) {
        this.color = color;
    }

    /** The vehicle named by the local icon, or null for an icon no mode has. */
    public ModeCompat getModeCompat() {
        return ModeCompat.fromLocalIcon(localIconName);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ModeInfo)) {
            return false;
        }
        ModeInfo other = (ModeInfo) o;
        // Objects.equals treats two nulls as a match; the same four fields feed hashCode, so equal
        // infos always hash alike.
        return java.util.Objects.equals(id, other.id)
                && java.util.Objects.equals(alternativeText, other.alternativeText)
                && java.util.Objects.equals(localIconName, other.localIconName)
                && java.util.Objects.equals(color, other.color);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, alternativeText, localIconName, color);
    }

    public static final Creator<ModeInfo> CREATOR = new Creator<ModeInfo>() {
        @Override
        public ModeInfo createFromParcel(Parcel in) {
            // Reads the fields in exactly the order writeToParcel writes them; a Parcel holds no
            // field names, so reordering one side alone shifts every later value.
            ModeInfo info = new ModeInfo();
            info.id = in.readString();
            info.alternativeText = in.readString();
            info.description = in.readString();
            info.localIconName = in.readString();
            info.remoteIconName = in.readString();
            info.remoteDarkIconName = in.readString();
            // The flag travels as an int, 1 for true, matching how writeToParcel writes it.
            info.remoteIconIsTemplate = in.readInt() == 1;
            // The colour is nested as a Parcelable and read back with its own class loader; a null
            // colour written by writeParcelable reads back as null.
            info.color = in.readParcelable(ServiceColor.class.getClassLoader());
            return info;
        }

        @Override
        public ModeInfo[] newArray(int size) {
            return new ModeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(alternativeText);
        dest.writeString(description);
        dest.writeString(localIconName);
        dest.writeString(remoteIconName);
        dest.writeString(remoteDarkIconName);
        dest.writeInt(remoteIconIsTemplate ? 1 : 0);
        dest.writeParcelable(color, flags);
    }
}
