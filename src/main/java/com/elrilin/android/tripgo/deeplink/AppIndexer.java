/*
 * Reports what the user is viewing to Google App Indexing as schema.org ViewActions: the intro, a
 * route query, a route to one place, or a stop timetable. Each index method connects the
 * GoogleApiClient, stores a title, an app URI and a web URI in fields, and starts the action
 * through viewStart. finishIndexing then ends an action built from those same fields and
 * disconnects. Titles and URI paths come from string resources, with QueryUrlUtils filling title
 * placeholders and encoding the query part. The class also holds a static host list with two
 * lookups against it.
 */
package com.elrilin.android.tripgo.deeplink;

import android.content.Context;
import android.net.Uri;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.util.QueryUrlUtils;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class AppIndexer implements AppIndexing {

    private final Context context;
    /**
     * title, appUri and webUri hold the values from the latest index call that got past its null
     * checks. finishIndexing reads them to end that same action, and they stay null until such a
     * call.
     */
    private String title;
    private String appUri;
    private String webUri;
    private final GoogleApiClient apiClient;

    public AppIndexer(Context context, GoogleApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    /**
     * Chooses one of seven intro title/URI resource pairs with weights: indices 0 and 1 give the
     * first pair, 2 to 4 the second, and 5 to 9 one pair each. The getters return the pair from
     * the latest pickRandomIntro call.
     */
    private class RandomIntroPicker {
        private int uriResId;
        private int titleResId;

        public int getUriResId() {
            return uriResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public RandomIntroPicker pickRandomIntro() {
            // Seeded with the clock, so two pickers built in the same millisecond pick the same
            // intro.
            Random rand = new Random(System.currentTimeMillis());
            // Preset so that an index matching no case keeps the first pair; nextInt() can be
            // negative, so the remainder ranges from -9 to 9.
            uriResId = R.string.APP_URI_INTRO;
            titleResId = R.string.APPIDX_TITLE_INTRO;

            int index = rand.nextInt() % 10;
            switch (index) {
                case 0:
                case 1:
                    uriResId = R.string.APP_URI_INTRO;
                    titleResId = R.string.APPIDX_TITLE_INTRO;
                    break;
                case 2:
                case 3:
                case 4:
                    uriResId = R.string.APP_URI_INTRO_2;
                    titleResId = R.string.APPIDX_TITLE_INTRO_2;
                    break;
                case 5:
                    uriResId = R.string.APP_URI_INTRO_3;
                    titleResId = R.string.APPIDX_TITLE_INTRO_3;
                    break;
                case 6:
                    uriResId = R.string.APP_URI_INTRO_4;
                    titleResId = R.string.APPIDX_TITLE_INTRO_4;
                    break;
                case 7:
                    uriResId = R.string.APP_URI_INTRO_5;
                    titleResId = R.string.APPIDX_TITLE_INTRO_5;
                    break;
                case 8:
                    uriResId = R.string.APP_URI_INTRO_6;
                    titleResId = R.string.APPIDX_TITLE_INTRO_6;
                    break;
                case 9:
                    uriResId = R.string.APP_URI_INTRO_7;
                    titleResId = R.string.APPIDX_TITLE_INTRO_7;
                    break;
            }

            return this;
        }
    }

    @Override
    public void indexIntro() {
        // The client stays connected until finishIndexing disconnects it.
        apiClient.connect();

        RandomIntroPicker picker = new RandomIntroPicker().pickRandomIntro();
        int titleResId = picker.getTitleResId();
        int uriResId = picker.getUriResId();

        title = context.getString(titleResId);

        appUri = context.getPackageName() + "/tripgo/" + context.getResources().getString(uriResId);

        // Every intro shares one web path; only the title and the app path vary.
        webUri = context.getString(R.string.WEB_URI_INTRO);

        viewStart(apiClient, appUri, webUri, title, "http://schema.org/ViewAction");
    }

    @Override
    public void indexQuery(Query query, int forceAction) {
        // This check and the one on the two locations both return before connecting. Fields from
        // any earlier call stay in place for finishIndexing.
        if (query == null) {
            return;
        }

        Location fromLoc = query.getFromLocation();
        Location toLoc = query.getToLocation();
        if (fromLoc == null || toLoc == null)
            return;

        apiClient.connect();

        title = context.getResources().getString(R.string.APPIDX_TITLE_ROUTE_FROM_TO_BY);
        String fromName = fromLoc.getNameOrApproximateAddress();
        String toName = toLoc.getNameOrApproximateAddress();
        String currLoc = context.getString(R.string.current_location);

        // forceAction 1 puts the current-location label in the title's "from" slot and 2 puts it
        // in the "to" slot; any other value keeps both location names. The same value goes to
        // encodeQuery, so the URIs are built from it too.
        switch (forceAction) {
            case 1:
                title = QueryUrlUtils.format(title, currLoc, toName);
                break;
            case 2:
                title = QueryUrlUtils.format(title, fromName, currLoc);
                break;
            default: // normal
                title = QueryUrlUtils.format(title, fromName, toName);
                break;
        }

        String encodedQuery = QueryUrlUtils.encodeQuery(query, forceAction);
        // The app and web URIs share the encoded query suffix but start from different resource
        // paths.
        appUri = context.getPackageName() + "/tripgo/" + context.getResources().getString(R.string.APP_URI_ROUTE_FROM_TO) + encodedQuery;

        webUri = context.getResources().getString(R.string.WEB_URI_ROUTE_FROM_TO) + encodedQuery;

        viewStart(apiClient, appUri, webUri, title, "http://schema.org/ViewAction");
    }

    @Override
    public void indexLocation(Location locToHeadTo) {
        if (locToHeadTo == null) {
            return;
        }

        apiClient.connect();

        title = context.getResources().getString(R.string.APPIDX_TITLE_ROUTE_TO);
        // Uses the display name, where indexQuery uses getNameOrApproximateAddress.
        title = QueryUrlUtils.format(title, locToHeadTo.getDisplayName());

        // Shares the route resource paths with indexQuery; only the encoded suffix differs.
        String encoded = QueryUrlUtils.encodeLocationNow(locToHeadTo);
        appUri = context.getPackageName() + "/tripgo/" + context.getResources().getString(R.string.APP_URI_ROUTE_FROM_TO) + encoded;
        webUri = context.getResources().getString(R.string.WEB_URI_ROUTE_FROM_TO) + encoded;

        viewStart(apiClient, appUri, webUri, title, "http://schema.org/ViewAction");
    }

    @Override
    public void indexTimetable(Region region, ScheduledStop scheduledStop) {
        if (region == null || scheduledStop == null) {
            return;
        }

        apiClient.connect();

        title = context.getString(R.string.APPIDX_TITLE_TIMETABLE);
        title = QueryUrlUtils.format(title, scheduledStop.getName());
        if (region != null) {
            // The stop path is built from both the stop and the region and appended to the
            // timetable resource paths for the app and web URIs.
            String encodedSchedule = QueryUrlUtils.buildStopPath(scheduledStop, region);
            appUri = context.getPackageName() + "/tripgo/" + context.getResources().getString(R.string.APP_URI_TIMETABLE) + encodedSchedule;
            webUri = context.getResources().getString(R.string.WEB_URI_TIMETABLE) + encodedSchedule;

            viewStart(apiClient, appUri, webUri, title, "http://schema.org/ViewAction");
        }
    }

    @Override
    public void finishIndexing() {
        // viewEnd gets the same fields that viewStart got, so the ended action matches the started
        // one. If no index call set them, viewEnd returns false, but apiClient.disconnect() still runs.
        viewEnd(apiClient, appUri, webUri, title, "http://schema.org/ViewAction");
        apiClient.disconnect();
    }

    private boolean viewStart(GoogleApiClient client, String appRelativeUri, String webRelativeUri,
                              String title, String type) {
        // Any null argument skips the call to AppIndex.AppIndexApi.start and returns false. No
        // caller shown reads the result.
        if (client == null || appRelativeUri == null || webRelativeUri == null || title == null) {
            return false;
        }

        Uri appUri = Uri.parse("android-app://" + appRelativeUri);
        Action viewAction = Action.newAction(type,
                title,
                Uri.parse("http://planner.example/" + webRelativeUri),
                appUri);
        AppIndex.AppIndexApi.start(client, viewAction);

        return true;
    }

    /**
     * Builds the same Action as viewStart from the same arguments and passes it to
     * AppIndexApi.end. Returns false without ending anything when any argument is null.
     */
    private boolean viewEnd(GoogleApiClient client, String appRelativeUri, String webRelativeUri,
                            String title, String type) {
        if (client == null || appRelativeUri == null || webRelativeUri == null ||
                title == null) {
            return false;
        }

        Uri appUri = Uri.parse("android-app://" + appRelativeUri);
        Action viewAction = Action.newAction(type,
                title,
                Uri.parse("http://planner.example/" + webRelativeUri),
                appUri);
        AppIndex.AppIndexApi.end(client, viewAction);

        return true;
    }

    /**
     * Both lookups below compare whole strings exactly, so case and any port must match an entry.
     */
    public static final String[] trustedHosts = {
            "planner.example",
            "journeys.example",
            "us.planner.example",
            "au.planner.example"
    };

    public static boolean isTrustedHost(String host) {
        // Null, or any string not exactly equal to an entry, gives false.
        List<String> hosts = Arrays.asList(trustedHosts);
        return hosts.contains(host);
    }

    /**
     * True only for the bare address of a trusted host, such as https://planner.example/; a link
     * with a path is not one.
     */
    public static boolean isTrustedUrl(String url) {
        List<String> hosts = Arrays.asList(trustedHosts);
        if (url.startsWith("https://"))
            return hosts.contains(url.replace("https://", "").replace("/", "")) && hosts.contains(Uri.parse(url).getHost());

        if (url.startsWith("http://"))
            return hosts.contains(url.replace("http://", "").replace("/", "")) && hosts.contains(Uri.parse(url).getHost());

        return false;
    }
}
