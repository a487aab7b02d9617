/*
 * Onboarding page for home and work places that turns the view model's requests into screen
 * launches and hands picked locations back. Favorite stream items open the favorite screen in
 * onboarding mode. Location requests open the location search for a result. The binding ties the
 * layout to the same view model, and the view model is cleared when the fragment is destroyed.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtevik.android.tripplanner.core.DaggerFragment
import com.ixtevik.android.tripplanner.databinding.OnboardingHomeWorkBinding
import com.ixtevik.android.tripplanner.favorites.FavoriteActivity
import com.ixtevik.android.tripplanner.search.SearchLocationActivity
import com.elrilin.android.common.model.Location
import rx.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class HomeAndWorkFragment : DaggerFragment() {

  @Inject
  lateinit var viewModel: OnboardingViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel.favoriteStream
        .observeOn(AndroidSchedulers.mainThread())
        .map {
          FavoriteActivity.createIntentWithOnBoarding(
              activity!!,
              it,
              true)
        }
        .subscribe {
          startActivity(it)
        }

    // The emitted request becomes the request code, so onActivityResult can tell which place the
    // returned location belongs to.
    viewModel.locationRequestStream
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { request ->
          startActivityForResult(SearchLocationActivity.newIntent(context), request)
        }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val binding = OnboardingHomeWorkBinding.inflate(inflater, container, false)
    binding.setViewModel(viewModel)
    return binding.root
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only codes 1002 and 1003 carry a location back; a cancelled search or any other code is
    // ignored.
    if (resultCode == Activity.RESULT_OK &&
        (requestCode == 1002 ||
            requestCode == 1003))
    {
      // Both the data and the extra are forced non-null, so a successful result is expected to
      // always include the selected location.
      val location = data!!.getParcelableExtra<Location>("selectedLocation")
      viewModel.deliverLocation(location!!, requestCode)
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    viewModel.clear()
  }
}
