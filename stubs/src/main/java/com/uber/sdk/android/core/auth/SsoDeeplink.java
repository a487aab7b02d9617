/*
 * Stand-in for Uber's Android SDK sign-in link (not served here): asks an installed Uber app to
 * sign the user in and answer the activity with the result that LoginManager reads. Nothing signs
 * in here: with no app that answers the link, it is not supported.
 */
package com.uber.sdk.android.core.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.uber.sdk.android.core.Deeplink;
import com.uber.sdk.core.auth.Scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SsoDeeplink implements Deeplink {
    private final Activity activity;
    private final Intent intent;
    private final int requestCode;

    private SsoDeeplink(Activity activity, Intent intent, int requestCode) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void execute() {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isSupported() {
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    public static final class Builder {
        private final Activity activity;
        private String clientId;
        private final List<String> scopes = new ArrayList<>();
        private int requestCode;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder scopes(Collection<Scope> scopes) {
            for (Scope scope : scopes) {
                this.scopes.add(scope.name().toLowerCase());
            }
            return this;
        }

        public Builder customScopes(Collection<String> customScopes) {
            scopes.addAll(customScopes);
            return this;
        }

        public Builder activityRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public SsoDeeplink build() {
            Uri uri = new Uri.Builder().scheme("uber").authority("connect")
                    .appendQueryParameter("client_id", clientId)
                    .appendQueryParameter("scope", TextUtils.join(" ", scopes))
                    .build();
            return new SsoDeeplink(activity, new Intent(Intent.ACTION_VIEW, uri), requestCode);
        }
    }
}
