/*
 * Follows the app from its launcher through each screen it opens. The backend is started once for
 * the class and closed after the last test. Before each test its URL is written into the developer
 * preferences, so the app's requests go there. The tests then check the chain of activity names
 * reached by a first run, by a run with onboarding already seen, and by a second launch. The
 * helpers take each screen past its own step: onboarding by tapping Next, the code screen by
 * typing the code, and any other screen by following what it started next.
 */
package com.ixtevik.android.tripplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.ixtevik.android.tripplanner.launch.LaunchActivity;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity;
import com.ixtevik.android.tripplanner.optusaccess.AccessActivity;

import backend.BackendServer;

/**
 * Starts the app as a phone would: Robolectric creates the application that the manifest names,
 * the manifest's launcher activity starts, and each activity started from there is followed (the
 * access code is typed on the code screen). The chain is printed, and with -Dapp.screens=DIR each
 * screen is saved there as a PNG. The routing kit talks to the stand-in backend on a loopback port (the developer server override). It is
 * README's start command, run by name: mvn -B test -Dtest=AppStart -Dapp.screens=target/screens
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Caps the chain so that screens which keep starting activities cannot loop for ever; a first
     * run needs four: launcher, onboarding, code screen and main screen.
     */
    private static final int MAX_SCREENS = 5;
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws IOException {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    @Before
    public void pointTheAppAtTheBackend() {
        // commit writes synchronously, so the override is in place before the first activity of
        // the test is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
                .edit().putString("serverOverride", server.url()).commit();
    }

    @Test
    public void aFirstRunPassesOnboardingAndTheCodeToTheMainScreenAndTheNextStartGoesThere() throws IOException {
        // Index 0 is the launcher activity itself, and indexes 1 to 3 are the screens that
        // followed it.
        List<String> chain = start("onboarding");
        assertEquals("com.ixtevik.android.tripplanner.onboarding.OnboardingActivity", chain.get(1));
        assertEquals("com.ixtevik.android.tripplanner.optusaccess.AccessActivity", chain.get(2));
        assertEquals("com.ixtevik.android.tripplanner.main.MainActivity", chain.get(3));
        // A new launch after the first run goes to the code screen with no onboarding, since the
        // state the first run stored is still in the app.
        Intent access = shadowOf(Robolectric.buildActivity(LaunchActivity.class).setup().get()).getNextStartedActivity();
        assertEquals("com.ixtevik.android.tripplanner.optusaccess.AccessActivity", access.getComponent().getClassName());
        // Building AccessActivity with that intent shows that the login stored by the first run
        // starts the main screen without any code being typed.
        assertEquals("a stored login passes straight through", "com.ixtevik.android.tripplanner.main.MainActivity",
                shadowOf(Robolectric.buildActivity(AccessActivity.class, access).setup().get())
                        .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onceOnboardingIsSeenTheCodeScreenOpensTheMainScreen() throws IOException {
        // Marks the walkthroughs as seen before launch, so the launcher skips onboarding and the
        // code screen sits at index 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("LaunchPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("walkthroughsSeen", true).commit();
        List<String> chain = start("onboarding-seen");
        assertEquals("com.ixtevik.android.tripplanner.optusaccess.AccessActivity", chain.get(1));
        assertEquals("com.ixtevik.android.tripplanner.main.MainActivity", chain.get(2));
    }

    /** Launches the launcher activity and follows what it starts; returns the activities' names. */
    private static List<String> start(String run) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolves the activity that the manifest marks as launcher for this package, as the home
        // screen would.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        // Fails early if Robolectric built another application class or found no launcher, since
        // the chain would then say nothing about the app.
        assertTrue("the manifest names the app and its launcher",
                app.getClass().getName().equals("com.ixtevik.android.tripplanner.BaseApp") && launcher != null);
        intent.setClassName(app, launcher.activityInfo.name);

        List<String> chain = new ArrayList<>();
        // Stops when a screen starts nothing (a null intent) or after MAX_SCREENS screens.
        while (intent != null && chain.size() < MAX_SCREENS) {
            // setup drives create, start, resume and visible, and idling then runs what those
            // steps posted to the main thread.
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            chain.add(activity.getClass().getName());
            save(activity, run + "-" + chain.size() + "-" + activity.getClass().getSimpleName());
            // getNextStartedActivity takes the intent off the shadow's queue, so each started
            // intent is followed once.
            intent = activity instanceof OnboardingActivity ? passOnboarding(activity, run)
                    : activity instanceof AccessActivity ? passAccess(activity)
                    : shadowOf(activity).getNextStartedActivity();
        }
        System.out.println(run + ": " + String.join(" -> ", chain));
        return chain;
    }

    /**
     * Goes through the onboarding as a first-time user, tapping Next on each page (the stand-in
     * backend's regions list the transport modes). Returns what the onboarding starts at its end.
     */
    private static Intent passOnboarding(Activity onboarding, String run) throws IOException {
        // Up to 8 rounds of checking and tapping; if onboarding has started nothing by then, the
        // test fails.
        for (int step = 0; step < 8; step++) {
            // This check comes first in each round, so an onboarding that ends at once, or after
            // the previous tap, is caught before any further tap.
            Intent started = shadowOf(onboarding).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            ArrayList<View> nextButtons = new ArrayList<>();
            // With only the content description flag, a view matches when its content description
            // contains Next, ignoring case; visible text is not searched.
            onboarding.getWindow().getDecorView().findViewsWithText(nextButtons, "Next", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View next : nextButtons) {
                // Pages kept off screen may hold their own Next buttons, so only a shown button is
                // tapped, and only one per round.
                if (next.isShown()) {
                    next.performClick();
                    break;
                }
            }
            // Real time passes before the main looper is drained, and the tap's effects have run
            // before the page is saved.
            idleAfter(100);
            save(onboarding, run + "-page-" + step);
        }
        throw new AssertionError("the onboarding did not end");
    }

    /** Types the app's access code on the code screen, as a user does, unless a stored login passed it. */
    private static Intent passAccess(Activity access) {
        // A login kept from an earlier run makes the code screen start the next activity on its
        // own, and nothing is typed in that case.
        Intent started = shadowOf(access).getNextStartedActivity();
        if (started != null) {
            return started;
        }
        EditText code = access.findViewById(R.id.accessCodeView);
        code.setText("YOUR_ACCESS_CODE");
        // Sending the keyboard's done action submits the typed code; the next started activity is
        // returned, or null if there is none.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return shadowOf(access).getNextStartedActivity();
    }

    private static void idleAfter(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt ends the test as a failure instead of idling early.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component's class name is loaded and cast without a check, since an activity
            // intent names an Activity class.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("started an activity that is not in the build", e);
        }
    }

    private static void save(Activity activity, String name) throws IOException {
        String dir = System.getProperty("app.screens");
        // Without the app.screens property, nothing is drawn or written.
        if (dir == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        // Measuring and laying out at exactly 1080 by 1920 gives every saved screen the same size;
        // the native graphics mode on the class makes draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates any missing folders, and the file name carries the run, the position and
        // the screen, so different runs and pages do not overwrite one another.
        new File(dir).mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
