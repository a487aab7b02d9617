/*
 * Wraps ActivityCompat permission checks and requests for one activity, and each method is open so
 * it can be overridden.
 */
package elrilin.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

open class PermissionRequester(private val activity: Activity) {

    open fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * Returns true for an empty array, because all holds when there is nothing to check.
     */
    open fun allGranted(permissions: Array<String>): Boolean {
        return permissions.all {
            ActivityCompat.checkSelfPermission(
                activity,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    open fun shouldShowRationale(permissions: Array<String>): Boolean {
        // A rationale is due if any single permission needs one, and the result is false for an
        // empty array.
        return permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }
}
