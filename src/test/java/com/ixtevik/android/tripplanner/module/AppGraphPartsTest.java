package com.ixtevik.android.tripplanner.module;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.evernote.android.job.Job;
import com.google.gson.Gson;
import com.ixtevik.android.tripplanner.ModuleFactory;
import com.ixtevik.android.tripplanner.UploadUserInfoJobCreator;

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

@RunWith(RobolectricTestRunner.class)
public class AppGraphPartsTest {

    @Test
    public void theJobCreatorMakesTheUploadJobForItsTagsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        UploadUserInfoJob job = new UploadUserInfoJob(new AnalyticsTracker(
                new UserInfoModule().provideUserInfoStore(context,
                        DoubleCheck.lazy(UserInfoUploadSchedulerFactory.getInstance())),
                new AnalyticsReporter(new OkHttpClient(), new Gson())));
        UploadUserInfoJobCreator creator = ModuleFactory.create(() -> job).get();

        Job byTag = creator.create(UploadUserInfoJob.Companion.getTag());
        assertSame(job, byTag);
        assertSame(job, creator.create("elrilin.tripgo.analytics.UploadUserInfoJob"));
        assertNull(creator.create("some.other.Job"));
    }
}
