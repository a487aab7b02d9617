/*
 * Each tap builds a segment from JSON, clicks its booking label and drains the main looper; the
 * shadow activity then gives the started intent. Installed apps are faked in the shadow package
 * manager, so the same tap can be checked before and after a target app exists. A single action
 * starts at once, while several open a chooser dialog.
 */
package com.elrilin.android.tripgo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elrilin.android.common.util.Gsons;
import com.elrilin.android.tripkit.TripKitConfigs;
import com.elrilin.android.tripkit.TripKitModule;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import elrilin.tripkit.android.TripKitAndroid;
import elrilin.tripkit.android.TripKitSetup;
import elrilin.tripkit.routing.Segment;

/**
 * A booked segment's external actions, from the tap on its booking label (TripActionClickListener
 * on the app's bus) to the activity started through the kit's booking resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalActionsHandlerTest {
    private static final String PARTNER_APP = "com.example.partner";
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=" + PARTNER_APP;

    private AppCompatActivity activity;
    private Bus bus;

    @Before
    public void setUp() {
        TripKitAndroid.setUp(RuntimeEnvironment.getApplication(), TripKitSetup.builder()
                .mainModule(new TripKitModule(TripKitConfigs.builder().context(RuntimeEnvironment.getApplication()).build()))
                .build());
        // setup() brings the activity to the resumed state, so a fragment transaction can run on
        // it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, before the handler is created from it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "trip").commitNow();
        // ThreadEnforcer.ANY lets the test thread post without a main-thread check.
        bus = new Bus(ThreadEnforcer.ANY);
        bus.register(ExternalActionsHandler.create(fragment));
    }

    private void tap(String... actions) {
        // The varargs become a JSON array of strings, and no arguments give an empty array.
        String json = "{\"booking\": {\"title\": \"Book\", \"externalActions\": " + Gsons.createForLowercaseEnum().toJson(actions) + "}}";
        new TripActionClickListener(bus, Gsons.createForLowercaseEnum().fromJson(json, Segment.class)).onClick(null);
        // Work the handler queued on the main looper runs here, so any started intent or dialog
        // exists before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registering the activity with this filter makes intent resolution find it from then on. A
     * null category or scheme leaves that part out of the filter.
     */
    private static void install(ComponentName activityName, String action, String category, String scheme) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter filter = new IntentFilter(action);
        if (category != null) {
            filter.addCategory(category);
        }
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addActivityIfNotPresent(activityName);
        packages.addIntentFilterForActivity(activityName, filter);
    }

    private Intent nextStarted() {
        ShadowActivity shadow = shadowOf(activity);
        // Removes and returns the oldest started intent, or null if none was started.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void aPartnerAppLinkOpensTheAppOnceInstalledAndItsStorePageBefore() {
        tap(STORE_LINK);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE_LINK), store.getData());

        // With a launcher activity in the partner package, the same store link launches that app
        // instead of viewing the link.
        install(new ComponentName(PARTNER_APP, PARTNER_APP + ".Main"), Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        tap(STORE_LINK);
        Intent app = nextStarted();
        assertEquals(Intent.ACTION_MAIN, app.getAction());
        assertEquals(PARTNER_APP, app.getComponent().getPackageName());
    }

    @Test
    public void aPhoneNumberIsDialledOnlyWhereADialerIs() {
        // Without an activity that takes ACTION_DIAL for tel, the handler starts nothing.
        tap("tel:0299998888");
        assertNull("no dialer: nothing starts", nextStarted());

        install(new ComponentName("com.example.dialer", "com.example.dialer.Dial"), Intent.ACTION_DIAL, Intent.CATEGORY_DEFAULT, "tel");
        tap("tel:0299998888");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0299998888"), dial.getData());
    }

    @Test
    public void aBookingWithoutActionsDoesNothing() {
        tap();
        assertNull(nextStarted());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void severalActionsOfferAChooserWhoseRowsLaunchTheirOwnAction() {
        tap("tel:0299998888", STORE_LINK, "https://partner.example.com/book");
        // Rows are labelled by kind: a tel link by its number, the store link as getting the app,
        // and any other link by its own text.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = chooser.getListView();
        assertEquals("Call 0299998888", rows.getAdapter().getItem(0));
        assertEquals("Get the app", rows.getAdapter().getItem(1));
        assertEquals("a link with no title is named by itself", "https://partner.example.com/book", rows.getAdapter().getItem(2));

        // Clicking row 2 starts only that row's action, once the looper is drained again.
        rows.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("https://partner.example.com/book"), nextStarted().getData());
    }
}
