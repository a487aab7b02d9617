/*
 * Maps each mode's local icon name to an icon drawable and two flags, public transport and
 * alternative. fromLocalIcon finds a mode by its name. includes lets the generic public transport
 * mode stand for every mode flagged as public transport. The icon methods load drawables from the
 * Resources they are given.
 */
package elrilin.tripkit.routing;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.elrilin.android.common.R;

/**
 * The vehicle of a segment or stop, named by the mode's "localIcon", with its icon. Public
 * transport modes are covered by {@link #getDefault()}; the share modes are alternatives to
 * owning a vehicle.
 */
public enum ModeCompat {
    WALK("walk", R.drawable.ic_travel, false, false),
    BUS("bus", R.drawable.ic_map_stop_bus, true, false),
    TRAIN("train", R.drawable.ic_map_stop_train, true, false),
    TRAM("tram", R.drawable.ic_map_stop_tram, true, false),
    SUBWAY("subway", R.drawable.ic_map_stop_subway, true, false),
    FERRY("ferry", R.drawable.ic_map_stop_ferry, true, false),
    MONORAIL("monorail", R.drawable.ic_map_stop_monorail, true, false),
    CABLECAR("cablecar", R.drawable.ic_map_stop_cablecar, true, false),
    PUBLIC_TRANSPORT("public-transport", R.drawable.ic_public_transport, true, false),
    TAXI("taxi", R.drawable.ic_map_stop_taxi, false, false),
    PARKING("parking", R.drawable.ic_map_stop_parking, false, false),
    BICYCLE_SHARE("bicycle-share", R.drawable.ic_bikeshare, false, true),
    CAR_SHARE("car-share", R.drawable.ic_carshare, false, true),
    CAR_RIDE_SHARE("car-ride-share", R.drawable.ic_car_ride_share, false, true);

    /**
     * Every constant's name is distinct, so fromLocalIcon can match at most one mode.
     */
    private final String localIcon;
    private final int iconRes;
    private final boolean publicTransport;
    private final boolean alternative;

    ModeCompat(String localIcon, int iconRes, boolean publicTransport, boolean alternative) {
        this.localIcon = localIcon;
        this.iconRes = iconRes;
        this.publicTransport = publicTransport;
        this.alternative = alternative;
    }

    /** The generic public transport mode, which {@link #includes} every public transport mode. */
    public static ModeCompat getDefault() {
        return PUBLIC_TRANSPORT;
    }

    /** The mode whose local icon name is given, or null when none has it. */
    public static ModeCompat fromLocalIcon(String localIcon) {
        // A linear scan; a null name matches nothing, because equals is called on the mode's own
        // name, so the result is null.
        for (ModeCompat mode : values()) {
            if (mode.localIcon.equals(localIcon)) {
                return mode;
            }
        }
        return null;
    }

    /** True for the mode itself and, for the default, for every public transport mode. */
    public boolean includes(ModeCompat mode) {
        // For example, PUBLIC_TRANSPORT includes BUS and itself but not TAXI or WALK, BUS includes
        // only BUS, and no mode includes null.
        return this == mode || (this == PUBLIC_TRANSPORT && mode != null && mode.publicTransport);
    }

    public boolean isAlternative() {
        return alternative;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** The real-time mark, shown in lists in place of the mode's icon for real-time services. */
    public int getRealTimeIconRes() {
        // Returns the same drawable for every constant.
        return R.drawable.ic_realtime;
    }

    public Drawable getIcon(Resources resources) {
        return resources.getDrawable(iconRes);
    }

    /** The mode's icon with the real-time mark laid over it. */
    public Drawable getRealTimeIcon(Resources resources) {
        // LayerDrawable draws its layers in array order, so the mark, placed second, lands on top
        // of the mode's icon.
        return new LayerDrawable(new Drawable[] {getIcon(resources), resources.getDrawable(R.drawable.ic_realtime)});
    }
}
