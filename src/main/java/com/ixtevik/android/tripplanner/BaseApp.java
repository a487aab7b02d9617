/*
 * An Application subclass that builds its dependency component in the constructor and fills its
 * own fields from that component at the start of onCreate. onCreate then runs the app's startup
 * steps: the security provider, Joda time, TripKit, UserVoice, a background database purge, font
 * interception, analytics, job creation and a geocoder check. Errors from the Rx startup chains go
 * to the injected ErrorListener, and some of them are reported as fatal. TripKit receives method
 * references that read injected fields when it calls them, so they rely on injection having
 * already run.
 */
package com.ixtevik.android.tripplanner;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.ixtevik.android.tripplanner.analytics.AnalyticsConfigurator;
import com.ixtevik.android.tripplanner.module.AppComponent;
import com.ixtevik.android.tripplanner.module.AppComponentImpl;
import com.ixtevik.android.tripplanner.network.AppHttpClientBuilder;
import com.ixtevik.android.tripplanner.service.PurgeDatabaseService;
import com.ixtevik.android.tripplanner.settings.BsbAnalyticsProperties;
import com.ixtevik.android.tripplanner.util.PrefUtils;
import com.ixtevik.android.tripplanner.util.DiagnosticsUtils;
import com.evernote.android.job.JobManager;
import com.elrilin.android.tripkit.Configs;
import com.elrilin.android.tripkit.HttpClientConfig;
import com.elrilin.android.tripkit.TripKitConfigs;
import com.elrilin.android.tripkit.TripKitModule;
import com.elrilin.android.tripkit.TripPreferences;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import rx.Observable;
import rx.functions.Actions;
import rx.functions.Func0;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.settings.ApiKey;
import elrilin.tripgo.settings.ApiKeyRepository;
import elrilin.tripgo.settings.GeocoderPresenceCheck;
import elrilin.tripgo.factory.UserVoiceInitializer;
import elrilin.tripkit.account.data.UserAccountRepository;
import elrilin.tripkit.android.TripKitAndroid;
import elrilin.tripkit.android.TripKitSetup;
import elrilin.tripkit.configuration.Key;

public class BaseApp extends DaggerApplication {

    /**
     * Static and shared by getComponent and applicationInjector; each constructed BaseApp
     * overwrites it with its own component.
     */
    @Deprecated
    protected static AppComponent component;

    public BaseApp() {
        // This must be initialized before onCreate() is
        // being called, since onCreate() is using
        // to component to bring many dependencies
        component = (AppComponent) AppComponentImpl.builder().create(this);
    }

    /**
     * Get the application component (AppComponent).
     */
    @Deprecated
    public static AppComponent getComponent() {
        return component;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext because MultiDex needs the attached base context to
        // load secondary dex files.
        MultiDex.install(this);
    }

    /**
     * These package-private fields are written by BaseAppInjector and stay null until
     * component.inject(this) runs in onCreate, so nothing may read them earlier.
     */
    Lazy<ApiKeyRepository> settingsLazy;
    Func0<TripPreferences> tripKitConfigLoader;
    Func0<Func0<String>> tokenSupplier;
    SharedPreferences preferences;
    BsbAnalyticsProperties appSettings;
    Lazy<UserAccountRepository> accountLazy;
    ErrorListener errorReporter;
    GeocoderPresenceCheck tripGoSettings;
    AnalyticsConfigurator analytics;
    UserVoiceInitializer bootstrapper;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first, since every following step reads an injected field such as
        // errorReporter, bootstrapper, analytics or tripGoSettings.
        component.inject(this);

        initGoogleServices();
        net.danlew.android.joda.JodaTimeAndroid.init(this);
        initTripKit();
        // UserVoice failures are reported as non-fatal, unlike the purge and geocoder chains
        // below, which go to onFatalError.
        bootstrapper.initUserVoice(this).subscribe(Actions.empty(), errorReporter::onError);

        // Runs on the computation scheduler so that enqueuing the purge and writing the preference
        // stay off the main thread.
        purgeDatabaseAsync(this)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .subscribe(Actions.empty(),
                        errorReporter::onFatalError);

        // Every inflated view gets the font from R.string.font_regular by default, and a view can
        // override it through the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(getResources().getString(R.string.font_regular))
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        analytics.configure();
        // Registers the component's upload-user-info job creator with this app's JobManager.
        JobManager.create(this).addJobCreator(component.uploadUserInfoJobCreator());

        tripGoSettings.checkGeocoderPresence()
                .subscribe(Actions.empty(), errorReporter::onFatalError);
    }

    /**
     * Dagger injects with the same component that the constructor built.
     */
    @Override protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return component;
    }

    /**
     * A subclass can override this to supply another HttpClientConfig; it is read once, while
     * TripKit is set up.
     */
    protected HttpClientConfig createConfig() {
        return new AppHttpClientBuilder();
    }

    /**
     * Initialize Google Play services.
     */
    private void initGoogleServices() {
        // installIfNeeded can throw; any exception is reported as non-fatal, and startup
        // continues.
        try {
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(this);
        } catch (Exception e) {
            errorReporter.onError(e);
        }
    }

    /**
     * Nothing runs until subscription; it then queues the purge and sets a true flag keyed by
     * "app_version_" plus the app version, so version 42 gives the key app_version_42.
     */
    private Observable<Void> purgeDatabaseAsync(Application application) {
        return Observable.create(subscriber -> {
            PurgeDatabaseService.enqueuePurge(application);
            PrefUtils.getInstance(application).set("app_version_" + DiagnosticsUtils.getAppVersion(application), true);
            subscriber.onCompleted();
        });
    }

    private void initTripKit() {
        // The account token, API key and error handler are passed as method references, so they
        // are evaluated when TripKit calls them, not during setup.
        Configs config = TripKitConfigs.builder()
                .context(this)
                .debuggable(true)
                .errorHandler(this::logError)
                .tripPreferencesFactory(tripKitConfigLoader)
                .tokenSupplier(tokenSupplier)
                .appSettings(appSettings)
                .accountToken(this::getAccountToken)
                .apiKey(this::buildApiKey)
                .build();
        TripKitAndroid.setUp(this, TripKitSetup.builder()
                .httpClientConfig(createConfig())
                .mainModule(new TripKitModule(config))
                .build());
    }

    private void logError(Throwable throwable) {
        errorReporter.onError(throwable);
    }

    /**
     * Blocks the calling thread until userToken emits, and takes only the first value.
     */
    private String getAccountToken() {
        return accountLazy.get()
                .userToken().toBlocking()
                .first();
    }

    /**
     * Blocks until the repository emits and uses its first key; if the stream completes empty, it
     * falls back to the key in R.string.apiKey.
     */
    private Key buildApiKey() {
        return settingsLazy.get()
                .observeApiKey()
                .map(BaseApp::toApiKey)
                .defaultIfEmpty(new Key.ApiKey(getString(R.string.apiKey)))
                .toBlocking()
                .first();
    }

    private static Key.ApiKey toApiKey(ApiKey key) {
        return new Key.ApiKey(key.getValue());
    }
}
