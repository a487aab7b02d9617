/*
 * Dagger factory for UploadUserInfoJob: every get() asks the provider for an AnalyticsTracker and
 * wraps it in a new job, so no job instance is reused between calls.
 */
package elrilin.tripgo.data.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripgo.analytics.AnalyticsTracker;

public final class UploadUserInfoJobFactory implements Factory<UploadUserInfoJob> {
    private final Provider<AnalyticsTracker> provider;

    public UploadUserInfoJobFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public UploadUserInfoJob get() {
        return new UploadUserInfoJob(this.provider.get());
    }

    public static UploadUserInfoJobFactory create(Provider<AnalyticsTracker> provider) {
        return new UploadUserInfoJobFactory(provider);
    }
}
