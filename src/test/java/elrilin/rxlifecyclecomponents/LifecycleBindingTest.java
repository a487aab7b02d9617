/*
 * Checks the lifecycle binding helpers for Rx streams. bindToLifecycle ends a subscription at the
 * callback that closes the one it was bound in, and bindUntilDestroy ends it only at destroy. A
 * fragment stream bound in onViewCreated follows the view's lifecycle rather than the fragment's.
 * Screen and Page bind never-ending observables, so only the lifecycle can end them, and
 * isUnsubscribed shows when that happened.
 */
package elrilin.rxlifecyclecomponents;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.FragmentActivity;

import rx.Observable;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class LifecycleBindingTest {

    public static class Screen extends RxAppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // An AppCompat theme is set before super.onCreate so it is in place when the base
            // activity is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }
    }

    public static class Page extends RxFragment {
        /**
         * Bound in onCreate, so it is expected to end only when the fragment itself is destroyed.
         */
        Subscription boundInCreate;
        /**
         * Bound with the view, so it is expected to end when the view is destroyed.
         */
        Subscription boundWithView;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            boundInCreate = LifecycleBinderKt.bind(Observable.never(), this).subscribe();
        }

        @Override
        public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                android.os.Bundle savedInstanceState) {
            // A bare view is enough to give the fragment a view lifecycle.
            return new android.view.View(inflater.getContext());
        }

        @Override
        public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            boundWithView = LifecycleBinderKt.bind(Observable.never(), this).subscribe();
        }
    }

    @Test
    public void anActivityStreamEndsWithTheCallbackThatClosesTheOneItWasBoundIn() {
        // The controller moves the activity one callback at a time, so a stream can be bound
        // between the steps.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).create();
        Screen screen = controller.get();
        Subscription boundInCreate = bound(screen);
        controller.start();
        Subscription boundInStart = bound(screen);
        controller.resume();
        Subscription boundInResume = bound(screen);
        Subscription untilDestroy = LifecycleBinderKt.bindUntilDestroy(Observable.never(), screen).subscribe();

        // pause ends only the stream bound in resume, and stop ends the one bound in start.
        // destroy ends both the stream bound in create and the bindUntilDestroy one.
        controller.pause();
        assertTrue(boundInResume.isUnsubscribed());
        assertFalse(boundInStart.isUnsubscribed());
        controller.stop();
        assertTrue(boundInStart.isUnsubscribed());
        assertFalse(boundInCreate.isUnsubscribed());
        assertFalse(untilDestroy.isUnsubscribed());
        controller.destroy();
        assertTrue(boundInCreate.isUnsubscribed());
        assertTrue(untilDestroy.isUnsubscribed());

        // A stream bound after destroy gets a subscription that has already ended.
        assertTrue("a stream bound after destroy ends at once", bound(screen).isUnsubscribed());
    }

    @Test
    public void aFragmentStreamBoundWithItsViewEndsWhenTheViewGoesAndNotBefore() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        FragmentActivity host = controller.get();
        Page page = new Page();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Stopping the host leaves the view-bound stream running. Detach destroys the view but
        // keeps the fragment, while remove destroys the fragment. commitNowAllowingStateLoss is
        // used because the host is already stopped.
        controller.pause().stop();
        assertFalse(page.boundWithView.isUnsubscribed());
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNowAllowingStateLoss();
        assertTrue(page.boundWithView.isUnsubscribed());
        assertFalse(page.boundInCreate.isUnsubscribed());
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNowAllowingStateLoss();
        assertTrue(page.boundInCreate.isUnsubscribed());
    }

    private static Subscription bound(Screen screen) {
        return LifecycleBinderKt.bindToLifecycle(Observable.never(), screen).subscribe();
    }
}
