/*
 * Turns Android's callback-based permission request into an RxJava Single, keyed by request code.
 * requestPermissions returns the cached Single for a code that is still pending, an immediate
 * Granted when all permissions are already held, or a new request that may first wait for a
 * rationale decision. The host activity must forward its results to onRequestPermissionsResult.
 * That method classifies them, pushes the result into the relay for that code and drops the cached
 * Single, so a later call starts a fresh request.
 */
package elrilin.permission

import android.content.pm.PackageManager
import androidx.collection.ArrayMap
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import rx.Single
import rx.Emitter

/**
 * @param permissionRequester used to define is rationale should be shown and further call request permission.
 */
class PermissionManagerImpl(private val permissionRequester: PermissionRequester) :
    PermissionManager {

    /**
     * One relay per request code, carrying the classified result from onRequestPermissionsResult
     * to the pending Single.
     */
    private val resultSubjects = ArrayMap<Int, PublishRelay<PermissionResult>>()

    /**
     * Pending Singles by request code, so repeated calls with the same code share one request
     * until its result arrives.
     */
    private val singleCache = ArrayMap<Int, Single<PermissionResult>>()

    override fun requestPermissions(
        permissions: Array<String>,
        requestCode: Int,
        onRationale: () -> Single<RationaleDecision>,
        onFeedbackForDenial: () -> Unit
    ): Single<PermissionResult> {
        return singleCache[requestCode]
            ?: checkCachedOrRequest(permissions, requestCode, onFeedbackForDenial, onRationale)
    }

    private fun checkCachedOrRequest(
        permissions: Array<String>,
        requestCode: Int,
        onFeedbackForDenial: () -> Unit,
        onRationale: () -> Single<RationaleDecision>
    ): Single<PermissionResult> {
        val hasPermissions = permissionRequester.allGranted(permissions)

        return if (hasPermissions) {
            Single.just(PermissionResult.Granted(permissions))
        } else {
            requestAndCache(requestCode, onFeedbackForDenial, permissions, onRationale)
        }
    }

    private fun requestAndCache(
        requestCode: Int,
        onFeedbackForDenial: () -> Unit,
        permissions: Array<String>,
        onRationale: () -> Single<RationaleDecision>
    ): Single<PermissionResult> {
        // This replaces any earlier relay stored under the same code.
        resultSubjects.put(requestCode, PublishRelay.create())
        val single = Observable.create<PermissionResult>({ emitter ->
            val relaySubscription = resultSubjects[requestCode]!!.subscribe { result ->
                emitter.onNext(result)
                if (result is PermissionResult.DeniedWithNeverAskAgain) {
                    onFeedbackForDenial()
                }
            }
            emitter.setSubscription(relaySubscription)
            if (permissionRequester.shouldShowRationale(permissions)) {
                // On Cancel, Denied goes straight to the emitter and skips the relay, so
                // onFeedbackForDenial is not called.
                onRationale().subscribe { if (it == RationaleDecision.Proceed) permissionRequester.requestPermissions(permissions, requestCode) else emitter.onNext(PermissionResult.Denied(permissions)) }
            } else
                permissionRequester.requestPermissions(permissions, requestCode)
        }, Emitter.BackpressureMode.BUFFER).first().share().toSingle()
        singleCache.put(requestCode, single)
        return single
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (grantResults.isNotEmpty()) {
            val result = when {
                grantResults.all { it == PackageManager.PERMISSION_GRANTED } ->
                    PermissionResult.Granted(permissions)
                // For example, a denied permission that can still show a rationale gives Denied,
                // while one that cannot gives DeniedWithNeverAskAgain.
                permissionRequester.shouldShowRationale(permissions) -> PermissionResult.Denied(permissions)
                else -> PermissionResult.DeniedWithNeverAskAgain(permissions)
            }
            resultSubjects[requestCode]?.call(result)

            singleCache.remove(requestCode)
        }
    }
}
