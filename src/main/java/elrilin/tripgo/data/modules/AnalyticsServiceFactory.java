/*
 * Dagger factory that obtains an AnalyticsService from UserInfoModule, passing it a Context and a
 * deferred UserInfoUploadScheduler; create() builds the factory, and the static
 * provideAnalyticsService makes the module call.
 */
package elrilin.tripgo.data.modules;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import elrilin.tripgo.analytics.AnalyticsService;

public final class AnalyticsServiceFactory implements Factory<AnalyticsService> {
    private final UserInfoModule module;
    private final Provider<Context> contextProvider;
    private final Provider<UserInfoUploadScheduler> uploadSchedulerProvider;

    public AnalyticsServiceFactory(UserInfoModule module, Provider<Context> contextProvider, Provider<UserInfoUploadScheduler> uploadSchedulerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.uploadSchedulerProvider = uploadSchedulerProvider;
    }

    public AnalyticsService get() {
        // Each call requests a fresh Context. The scheduler provider is wrapped in
        // DoubleCheck.lazy, so no scheduler is built until the module asks for one, and that Lazy
        // then returns the same memoised instance.
        return provideAnalyticsService(this.module, this.contextProvider.get(), DoubleCheck.lazy(this.uploadSchedulerProvider));
    }

    public static AnalyticsServiceFactory create(UserInfoModule module, Provider<Context> contextProvider, Provider<UserInfoUploadScheduler> uploadSchedulerProvider) {
        return new AnalyticsServiceFactory(module, contextProvider, uploadSchedulerProvider);
    }

    public static AnalyticsService provideAnalyticsService(UserInfoModule instance, Context context, Lazy<UserInfoUploadScheduler> uploadScheduler) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of handing null to the graph.
        return Preconditions.checkNotNull(instance.provideUserInfoStore(context, uploadScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
