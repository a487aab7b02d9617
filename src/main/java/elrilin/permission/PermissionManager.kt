package elrilin.permission

import android.app.Activity
import rx.Single

/**
 * A request only completes once the activity forwards its permission results to
 * onRequestPermissionsResult.
 */
interface PermissionManager {

    /**
     * @return Single with single result emitted right after completion of
     * permission request for [permissions]. If a permission denied with
     * [ActivityCompat.shouldShowRequestPermissionRationale] method call result equal
     * to false, then immediate call [onFeedbackForDenial].
     * In other case can show user a rationale and wait what user will choose proceed or
     * cancel request with [onRationale] call.
     * @param requestCode unique value for a set of permissions
     * @param onFeedbackForDenial callback invoked when a permission was denied with never ask again.
     * @param onRationale callback wrap rationale for permission request.
     */
    fun requestPermissions(
        permissions: Array<String>,
        requestCode: Int,
        onRationale: () -> Single<RationaleDecision>,
        onFeedbackForDenial: () -> Unit
    ): Single<PermissionResult>

    /**
     * Same as:
     * [Activity.onRequestPermissionsResult]
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    companion object Factory {

        // The activity given here is used for every check and request, so it must forward its
        // onRequestPermissionsResult calls to the returned manager.
        fun create(activity: Activity): PermissionManager {
            return PermissionManagerImpl(PermissionRequester(activity))
        }
    }
}
