/*
 * Describes one service alert as an abstract value type. Gson builds it through the adapter named
 * in @JsonAdapter, and the Parcel creator builds it through ImmutableRealtimeAlert's builder, so
 * neither path instantiates this class directly. writeToParcel and the creator must keep the same
 * field order. The nested AlertAction carries the label, kind and excluded stop codes that an
 * actionable alert offers.
 */
package com.elrilin.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * A service alert from the server: a title and text, its severity ("alert" or "warning"), where
 * it applies and, for some, an action such as leaving out the stops it closes.
 */
@JsonAdapter(GsonAdaptersRealtimeAlert.class)
public abstract class RealtimeAlert implements Parcelable {
    /**
     * The reads run in the builder chain's order, which matches writeToParcel; reordering either
     * side mixes up the fields.
     */
    public static final Creator<RealtimeAlert> CREATOR = new Creator<RealtimeAlert>() {
        @Override
        public RealtimeAlert createFromParcel(Parcel in) {
            // location and alertAction come back null when null was written, because
            // writeParcelable writes a null marker and readParcelable returns null for it.
            return ImmutableRealtimeAlert.builder()
                    .title(in.readString())
                    .text(in.readString())
                    .severity(in.readString())
                    .remoteHashCode(in.readLong())
                    .stopCode(in.readString())
                    .serviceTripID(in.readString())
                    .location(in.<Location>readParcelable(Location.class.getClassLoader()))
                    .alertAction(in.<AlertAction>readParcelable(AlertAction.class.getClassLoader()))
                    .build();
        }

        @Override
        public RealtimeAlert[] newArray(int size) {
            return new RealtimeAlert[size];
        }
    };

    public abstract String title();

    public abstract String text();

    public abstract String severity();

    public abstract long remoteHashCode();

    public abstract String stopCode();

    public abstract String serviceTripID();

    public abstract Location location();

    public abstract AlertAction alertAction();

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title());
        out.writeString(text());
        out.writeString(severity());
        out.writeLong(remoteHashCode());
        out.writeString(stopCode());
        out.writeString(serviceTripID());
        // writeParcelable stores the runtime class name, so a ScheduledStop location is rebuilt as
        // a ScheduledStop.
        out.writeParcelable(location(), flags);
        out.writeParcelable(alertAction(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * What the user can do about an alert: its label, its kind and the stops it leaves out.
     */
    public static final class AlertAction implements Parcelable {
        /**
         * AlertAction has no constructor other than the implicit one and no setters, so this
         * creator fills the private fields directly.
         */
        public static final Creator<AlertAction> CREATOR = new Creator<AlertAction>() {
            @Override
            public AlertAction createFromParcel(Parcel in) {
                AlertAction action = new AlertAction();
                action.text = in.readString();
                action.type = in.readString();
                action.excludedStopCodes = in.createStringArrayList();
                return action;
            }

            @Override
            public AlertAction[] newArray(int size) {
                return new AlertAction[size];
            }
        };

        private String text;
        private String type;
        /**
         * Goes through the parcel as a string list; a null list stays null through writeStringList
         * and createStringArrayList.
         */
        private List<String> excludedStopCodes;

        public String text() {
            return text;
        }

        public List<String> excludedStopCodes() {
            return excludedStopCodes;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(text);
            out.writeString(type);
            out.writeStringList(excludedStopCodes);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
