@file:JvmName("RationaleDialogsKt")

package com.ixtevik.android.tripplanner.permissions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import rx.Single
import elrilin.permission.RationaleDecision

/**
 * Returns lambdas that handle rationale display if the app needs to give a
 * rationale prior to a user granting or denying a permission.
 *
 * @receiver [Activity] that hosts the permission request.
 * @param title Optional title for dialog
 * @param message Main message to display in dialog.
 * @return () -> Single<RationaleDecision> that should be called manually to show the rationale.
 */
fun Activity.genericRationale(title: String? = null, message: String): () -> Single<RationaleDecision> {
  // Each call returns a new Single, and the dialog is built per subscription, not when the lambda
  // is created.
  return {
    Single.fromEmitter<RationaleDecision> { emitter ->
      val dialog = AlertDialog.Builder(this)
          .setTitle(title)
          .setMessage(message)
          .setNegativeButton(android.R.string.cancel) { _, _ ->
            emitter.onSuccess(RationaleDecision.Cancel)
          }
          .setPositiveButton(android.R.string.ok) { _, _ ->
            emitter.onSuccess(RationaleDecision.Proceed)
          }
          .setOnCancelListener {
            // Dismissing the dialog without a button also counts as Cancel, so the Single still
            // emits.
            emitter.onSuccess(RationaleDecision.Cancel)
          }
          .show()

      // Unsubscribing closes the dialog, so no dialog stays open without a subscriber.
      emitter.setCancellation {
        dialog.dismiss()
      }
    }
  }
}
