/*
 * Holds a source's disclaimer and provider, either of which may be null, and is made only through
 * its Builder or rebuilt from a parcel by CREATOR. The parcel layout is the disclaimer, then a 0
 * or 1 flag for the provider, then the provider's name when the flag is 1. writeToParcel and
 * createFromParcel must keep that order, because a Parcel stores no field names.
 */
package elrilin.tripkit.routing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

/**
 * Immutable implementation of {@link Source}, built by GsonAdaptersSource. It parcels the
 * disclaimer and the provider's name.
 */
@JsonAdapter(GsonAdaptersSource.class)
public final class ImmutableSource extends Source {
    private final String disclaimer;
    private final Provider provider;

    private ImmutableSource(String disclaimer, Provider provider) {
        this.disclaimer = disclaimer;
        this.provider = provider;
    }

    @Override
    public String getDisclaimer() {
        return disclaimer;
    }

    @Override
    public Provider getProvider() {
        return provider;
    }

    @Override
    public String toString() {
        return "Source{disclaimer=" + disclaimer + ", provider=" + provider + "}";
    }

    public static final Parcelable.Creator<ImmutableSource> CREATOR = new Parcelable.Creator<ImmutableSource>() {
        @Override
        public ImmutableSource createFromParcel(Parcel in) {
            Builder builder = builder().setDisclaimer(in.readString());
            if (in.readInt() == 1) {
                // Only the provider's name crosses the parcel, so the rebuilt source carries an
                // ImmutableProvider made from that name alone, whatever Provider type was written.
                builder.setProvider(ImmutableProvider.builder().setName(in.readString()).build());
            }
            return builder.build();
        }

        @Override
        public ImmutableSource[] newArray(int size) {
            return new ImmutableSource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(disclaimer);
        // The flag lets the reader tell a missing provider apart from a provider whose name is
        // null.
        parcel.writeInt(provider == null ? 0 : 1);
        if (provider != null) {
            parcel.writeString(provider.getName());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String disclaimer;
        private Provider provider;

        private Builder() {
        }

        public Builder setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
            return this;
        }

        public Builder setProvider(Provider provider) {
            this.provider = provider;
            return this;
        }

        /**
         * Fields never set stay null, so an empty builder still builds.
         */
        public ImmutableSource build() {
            return new ImmutableSource(disclaimer, provider);
        }
    }
}
