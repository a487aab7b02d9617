/*
 * Gives each server's base URL. It asks the override supplier on every call, so a changed setting
 * applies to the next URL requested. Clients that read url() once at build time keep the URL they
 * got.
 */
package elrilin.tripkit.storage2;

import rx.functions.Func0;

/**
 * The kit's servers. A server override, the developer setting that TripKitAndroid.setUp hands
 * on, replaces the default base URL while it is not empty.
 */
public enum Endpoints {
    ApiTripGo("https://api.tripplanner.example/"),
    GoogleGeocoding("https://maps.googleapis.com/maps/api/geocode/");

    /**
     * Static, so it is shared by all constants; null means no override is set.
     */
    private static Func0<String> serverOverride;

    private final String defaultUrl;

    Endpoints(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public static void setServerOverride(Func0<String> serverOverride) {
        Endpoints.serverOverride = serverOverride;
    }

    /** Whether a server override is set, so that every server call goes to it. */
    public static boolean hasServerOverride() {
        // A null result from the supplier is treated the same as an empty one.
        String override = serverOverride == null ? null : serverOverride.call();
        return override != null && !override.isEmpty();
    }

    /** The base URL, ending in "/": the server override when one is set, else the default. */
    public String url() {
        String override = serverOverride == null ? null : serverOverride.call();
        if (override == null || override.isEmpty()) {
            return defaultUrl;
        }
        // Appends the trailing slash that Retrofit requires at the end of a base URL, so an
        // override entered without one still works; the default URLs already end in one.
        return override.endsWith("/") ? override : override + "/";
    }
}
