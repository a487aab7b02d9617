/*
 * Outcome of a permission request, each case carrying the permissions that were asked for.
 */
package elrilin.permission

sealed class PermissionResult {
    data class Granted(val permissions: Array<String>) : PermissionResult()
    data class Denied(val permissions: Array<String>) : PermissionResult()
    data class DeniedWithNeverAskAgain(val permissions: Array<String>) : PermissionResult()
}
