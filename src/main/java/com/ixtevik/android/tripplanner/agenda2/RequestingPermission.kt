/*
 * Passes permission requests on to an observer of observeRequests and hands results given to
 * onPermissionResult back to requesters.
 */
package com.ixtevik.android.tripplanner.agenda2

import com.ixtevik.android.tripplanner.permissions.PermissionGroup
import com.jakewharton.rxrelay.BehaviorRelay
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import elrilin.permission.PermissionResult

open class RequestingPermission {
    private val permissionResult = BehaviorRelay.create<PermissionResult>()
    private val requestRelay = PublishRelay.create<PermissionGroup>()


    open fun requestPermissions(permissionsRequest: PermissionGroup): Observable<PermissionResult> =
            permissionResult.doOnRequest {
                requestRelay.call(permissionsRequest)
            }

    open fun observeRequests(): Observable<PermissionGroup> = requestRelay

    fun onPermissionResult(permissionResult: PermissionResult) {
        this.permissionResult.call(permissionResult)
    }
}
