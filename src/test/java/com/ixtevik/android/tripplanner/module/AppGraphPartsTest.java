/*
 * Builds two parts of the app graph by hand and checks their wiring. The first checks that a
 * server address written to the developer preferences reaches the supplier built through
 * TripKitModule, without rebuilding it. The second checks that UploadUserInfoJobCreator returns
 * its one job for both forms of the job's tag and nothing for others.
 */
package com.ixtevik.android.tripplanner.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.evernote.android.job.Job;
import com.google.gson.Gson;
import com.ixtevik.android.tripplanner.ModuleFactory;
import com.ixtevik.android.tripplanner.UploadUserInfoJobCreator;
import com.ixtevik.android.tripplanner.settings.DeveloperPreferenceProvider;
import com.ixtevik.android.tripplanner.settings.PreferencesModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.internal.DoubleCheck;
import elrilin.tripgo.analytics.AnalyticsTracker;
import elrilin.tripgo.data.modules.UploadUserInfoJob;
import elrilin.tripgo.data.modules.UserInfoModule;
import elrilin.tripgo.data.modules.UserInfoUploadSchedulerFactory;
import elrilin.tripkit.analytics.AnalyticsReporter;
import okhttp3.OkHttpClient;
import rx.functions.Func0;

@RunWith(RobolectricTestRunner.class)
public class AppGraphPartsTest {

    @Test
    public void theServerOverrideOfTheDeveloperOptionsReachesTheRoutingKit() {
        Context context = RuntimeEnvironment.getApplication();
        // Each inner call reads the preference anew, so the same supplier sees the later write.
        Func0<Func0<String>> tokenSupplier = SettingsObservableFactory.proxyProvideSettingsObservable(
                new TripKitModule(), new DeveloperPreferenceProvider(
                        new PreferencesModule().provideDeveloperPreferenceRepository(context)));
        assertEquals("production while nothing is set", "", tokenSupplier.call().call());

        // The developer options screen writes to this file under the key of its layout.
        context.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit()
                .putString("serverOverride", "http://127.0.0.1:8080/").commit();
        assertEquals("http://127.0.0.1:8080/", tokenSupplier.call().call());
    }

    @Test
    public void theJobCreatorMakesTheUploadJobForItsTagsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        UploadUserInfoJob job = new UploadUserInfoJob(new AnalyticsTracker(
                new UserInfoModule().provideUserInfoStore(context,
                        DoubleCheck.lazy(UserInfoUploadSchedulerFactory.getInstance())),
                new AnalyticsReporter(new OkHttpClient(), new Gson())));
        // The provider lambda returns the same job each time, so identity can be asserted.
        UploadUserInfoJobCreator creator = ModuleFactory.create(() -> job).get();

        Job byTag = creator.create(UploadUserInfoJob.Companion.getTag());
        assertSame(job, byTag);
        // The full class-name tag maps to the same instance as the companion's tag.
        assertSame(job, creator.create("elrilin.tripgo.analytics.UploadUserInfoJob"));
        // Any other tag gets null, leaving it to other creators.
        assertNull(creator.create("some.other.Job"));
    }
}
