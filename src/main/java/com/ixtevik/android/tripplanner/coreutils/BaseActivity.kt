/*
 * Base activity that wraps each screen's context with ViewPump and inflates plain RecyclerViews as
 * an error-logging subclass. It also blocks use of the screen while Google Play services is
 * unavailable. Permission callbacks from onRequestPermissionsResult go to two consumers: a relay
 * that feeds observePermission streams, and a permission dispatcher that serves requestPermission.
 * Both are created lazily, on first access.
 */
package com.ixtevik.android.tripplanner.coreutils

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.permissions.PermissionGroup
import com.ixtevik.android.tripplanner.permissions.PermissionRequester
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import elrilin.permission.PermissionManager
import elrilin.permission.PermissionResult
import elrilin.permission.RationaleDecision
import elrilin.rxlifecyclecomponents.LifecycleBinder
import elrilin.rxlifecyclecomponents.RxAppCompatActivity

abstract class BaseActivity : RxAppCompatActivity(), PermissionRequester {

  /**
   * Relay of raw permission callbacks. Events are only pushed while it has observers, so a result
   * that arrives with no subscriber is dropped.
   */
  private val requestPermissionsResultLazy = lazy { PublishRelay.create<com.ixtevik.android.tripplanner.coreutils.RequestPermissionsResult>() }
  private val requestPermissionsResult: PublishRelay<com.ixtevik.android.tripplanner.coreutils.RequestPermissionsResult> by requestPermissionsResultLazy

  /**
   * Handles the rationale and never-ask-again flow for requestPermission, and is built from this
   * activity on first use.
   */
  private val permissionDispatcherLazy = lazy { PermissionManager.create(this) }
  private val permissionDispatcher by permissionDispatcherLazy

  override fun attachBaseContext(newBase: Context) {
    // Wrapping the context before super is called lets ViewPump intercept every view this activity
    // inflates.
    val wrappedContext = io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase)
    super.attachBaseContext(wrappedContext)
  }

  override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
    // Only the exact RecyclerView class name matches, so layouts that name a RecyclerView subclass
    // inflate normally.
    if (RecyclerView::class.java.name == name) {
      return ErrorLoggingRecyclerView(context, attrs)
    }

    return super.onCreateView(name, context, attrs)
  }

  override fun onResume() {
    super.onResume()

    val availability = GoogleApiAvailability.getInstance()
    val status = availability.isGooglePlayServicesAvailable(applicationContext)
    // Any status other than SUCCESS shows the Play services error dialog. Tapping outside the
    // dialog does not dismiss it, and cancelling it finishes the activity. If getErrorDialog
    // returns null, no dialog is shown.
    if (status != ConnectionResult.SUCCESS) {
      availability.getErrorDialog(this, status, -1, { finish() })
          ?.apply {
            setCanceledOnTouchOutside(false)
            show()
          }
    }
  }

  override fun onDestroy() {
    // A NullPointerException from the superclass during destroy is reported to the app error
    // listener instead of propagating.
    try {
      super.onDestroy()
    } catch (exception: NullPointerException) {
      BaseApp.getComponent().errorListener().onError(exception)
    }
  }

  /**
   * Emits true at once when the permission is already granted. Otherwise it requests nothing
   * itself and waits for later callbacks that list this permission, reading its grant entry by
   * index. For example, permissions [CAMERA, LOCATION] with results [GRANTED, DENIED] yields false
   * for LOCATION. The stream is bound to this activity's lifecycle.
   */
  fun observePermission(permission: String): Observable<Boolean> {
    val observable = Observable.fromCallable<Int> {
      ActivityCompat.checkSelfPermission(this, permission)
    }.flatMap {
      if (it != null && it == PackageManager.PERMISSION_GRANTED) {
        Observable.just(true)
      } else {
        requestPermissionsResult
            .asObservable()
            .filter { it.permissions.contains(permission) }
            .map { it.grantResults[it.permissions.indexOf(permission)] }
            .map { it == PackageManager.PERMISSION_GRANTED }
      }
    }

    return LifecycleBinder.bind(observable, this)
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    // With no observers the event is never built; the dispatcher below still receives every
    // callback.
    if (requestPermissionsResult.hasObservers()) {
      val event =
          com.ixtevik.android.tripplanner.coreutils.RequestPermissionsResult(
              requestCode,
              permissions.asList(), grantResults.toList()
          )
      requestPermissionsResult.call(event)
    }

    // The dispatcher is called after the relay, so both consumers see the same callback.
    permissionDispatcher.onRequestPermissionsResult(requestCode, permissions as Array<String>, grantResults)
  }

  override fun requestPermission(
      permissionsRequest: PermissionGroup,
      onRationale: () -> Single<RationaleDecision>,
      onNeverAskAgainDenial: () -> Unit
  ): Single<PermissionResult> {
    // The request is subscribed on the main thread, whatever thread the caller is on.
    return permissionDispatcher
        .requestPermissions(permissionsRequest.permissions, permissionsRequest.requestCode, onRationale, onNeverAskAgainDenial)
        .subscribeOn(AndroidSchedulers.mainThread())
  }
}
