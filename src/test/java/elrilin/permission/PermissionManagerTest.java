/*
 * Exercises PermissionManager's request flow on a Robolectric activity. An already-held permission
 * is granted without asking. Otherwise, the answer passed to onRequestPermissionsResult decides
 * the PermissionResult. Whether a rationale should be shown comes from the shadow package manager.
 * The request helper supplies the rationale decision and a denial-feedback callback, and
 * denialFeedbacks counts how often that callback runs.
 */
package elrilin.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import rx.Single;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR};

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PermissionManager manager = PermissionManager.Factory.create(activity);
    /**
     * Incremented by the feedback lambda in request and shared by every request made within one
     * test.
     */
    private int denialFeedbacks;

    @Test
    public void aPermissionAlreadyHeldIsGrantedWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(CALENDAR);
        TestSubscriber<PermissionResult> result = request(RationaleDecision.Proceed);
        assertTrue(result.getOnNextEvents().get(0) instanceof PermissionResult.Granted);
        // No system permission request is made when the permission is already held.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void theAnswerDecidesBetweenGrantedDeniedAndNeverAskAgain() {
        TestSubscriber<PermissionResult> granted = request(RationaleDecision.Proceed);
        assertArrayEquals(CALENDAR, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Plays the system callback with the same request code, 7, that request used. The pending
        // request emits its result from this call.
        manager.onRequestPermissionsResult(7, CALENDAR, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(granted.getOnNextEvents().get(0) instanceof PermissionResult.Granted);

        // When a rationale should be shown, a denial yields plain Denied and no feedback. In the
        // next step no rationale is shown, so the denial yields DeniedWithNeverAskAgain and the
        // feedback runs once.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CALENDAR[0], true);
        TestSubscriber<PermissionResult> denied = request(RationaleDecision.Proceed);
        manager.onRequestPermissionsResult(7, CALENDAR, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(denied.getOnNextEvents().get(0) instanceof PermissionResult.Denied);
        assertEquals(0, denialFeedbacks);

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CALENDAR[0], false);
        TestSubscriber<PermissionResult> never = request(RationaleDecision.Proceed);
        manager.onRequestPermissionsResult(7, CALENDAR, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(never.getOnNextEvents().get(0) instanceof PermissionResult.DeniedWithNeverAskAgain);
        assertEquals(1, denialFeedbacks);
    }

    @Test
    public void aCancelledRationaleIsDeniedWithoutAsking() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CALENDAR[0], true);
        // Cancel from the rationale supplier ends the request as Denied before any system request
        // is made.
        TestSubscriber<PermissionResult> result = request(RationaleDecision.Cancel);
        assertTrue(result.getOnNextEvents().get(0) instanceof PermissionResult.Denied);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    private TestSubscriber<PermissionResult> request(RationaleDecision decision) {
        TestSubscriber<PermissionResult> result = new TestSubscriber<>();
        // The rationale supplier answers at once with the given decision. The feedback lambda
        // returns Unit.INSTANCE because it implements a Kotlin function type.
        manager.requestPermissions(CALENDAR, 7, () -> Single.just(decision), () -> {
            denialFeedbacks++;
            return Unit.INSTANCE;
        }).subscribe(result);
        return result;
    }
}
