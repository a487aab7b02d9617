package com.ixtevik.android.tripplanner.permissions

import rx.Single
import elrilin.permission.PermissionResult
import elrilin.permission.RationaleDecision

/**
 * rationale and onNeverAskAgain are passed as lambdas, so the implementation decides when to call
 * them.
 */
interface PermissionRequester {

  /**
   * @param onNeverAskAgain Callback for retrying by telling user to go to settings.
   */
  fun requestPermission(
      group: PermissionGroup,
      rationale: () -> Single<RationaleDecision>,
      onNeverAskAgain: () -> Unit): Single<PermissionResult>
}
