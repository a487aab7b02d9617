/*
 * Resolves a location URI opened from outside the app. It subscribes to the view model's results
 * and then asks it to resolve the incoming intent data. On success it opens MainActivity;
 * otherwise it shows a toast. Every result finishes this activity.
 */
package com.ixtevik.android.tripplanner.commonintents

import android.os.Bundle
import android.widget.Toast
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.core.DaggerActivity
import com.ixtevik.android.tripplanner.main.MainActivity
import javax.inject.Inject
import rx.functions.Action1
import elrilin.tripgo.errors.ErrorListener

class CommonIntentsResolverActivity : DaggerActivity() {

  @Inject lateinit var viewModel: CommonIntentsResolverViewModel

  @Inject lateinit var errorLogger: ErrorListener

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.common_intents_resolver)

    // The subscription must come before resolveUri because results flow through a publish relay,
    // which does not replay a result emitted before anyone subscribes.
    viewModel.getCompositeSubscription().subscribe(Action1<IntentResult> { result ->

      when (result) {
        IntentResult.Success -> {
          val intent = MainActivity.createIntent(this)
          startActivity(intent)
          finish()
        }

        IntentResult.LocationNotFound -> {
          val toast = Toast.makeText(this, getString(R.string.location_not_found), Toast.LENGTH_SHORT)
          toast.show()
          finish()
        }

        IntentResult.StrangeError -> {
          val toast = Toast.makeText(this, getString(R.string.failed_to_resolve_location), Toast.LENGTH_SHORT)
          toast.show()
          finish()
        }
      }

    }, Action1<Throwable> { errorLogger.onError(it) })

    // A null URI is allowed; the view model reports it as StrangeError.
    viewModel.resolveUri(intent.data)
  }

  override fun onDestroy() {
    // Clearing drops the results subscription and any resolution still running, so no result
    // reaches a destroyed activity.
    viewModel.clear()
    super.onDestroy()
  }

}
