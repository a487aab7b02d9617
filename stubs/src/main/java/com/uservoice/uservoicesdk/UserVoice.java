/*
 * Stand-in for the UserVoice SDK (not served here): a feedback service that sends nothing and
 * opens no screen of its own. It keeps the config it was given and each form that was asked for,
 * with the config it had then.
 */
package com.uservoice.uservoicesdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class UserVoice {
    public static final String CONTACT_US = "contactUs";
    public static final String POST_IDEA = "postIdea";

    private static Config config;
    private static final List<Request> requests = new ArrayList<>();

    private UserVoice() {
    }

    public static synchronized void init(Config config, Context context) {
        UserVoice.config = config;
    }

    /**
     * The context goes unused and only a record is added, whereas UserVoice's launchContactUs
     * starts its contact screen from that context, as launchPostIdea does its idea form.
     */
    public static synchronized void launchContactUs(Context context) {
        requests.add(new Request(CONTACT_US, config));
    }

    public static synchronized void launchPostIdea(Context context) {
        requests.add(new Request(POST_IDEA, config));
    }

    public static synchronized Config getConfig() {
        return config;
    }

    public static synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    /** A form that the app opened: contact us or post an idea, with the config it was sent with. */
    public static final class Request {
        public final String form;
        public final Config config;

        Request(String form, Config config) {
            this.form = form;
            this.config = config;
        }
    }
}
