/*
 * Hosts onboarding in a disabled pager whose current page is set by the view model. The adapter is
 * built from the injected page positions and fragment provider. The page indicator mirrors the
 * pager but is made untouchable. Scrolling fades and slides pages, shifts the landscape for
 * parallax and blends the window background between colors from a resource array. The view model's
 * streams also finish onboarding and open the city picker, and a city pick triggers a refresh;
 * every subscription is bound to this activity.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.cities.CityPickerActivity
import com.ixtevik.android.tripplanner.core.DaggerActivity
import com.ixtevik.android.tripplanner.coreui.makeUntouchable
import com.ixtevik.android.tripplanner.databinding.OnboardingPagerBinding
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.optusaccess.AccessActivity
import rx.android.schedulers.AndroidSchedulers
import elrilin.rxlifecyclecomponents.bindUntil
import javax.inject.Inject
import kotlin.math.abs

class OnboardingActivity : DaggerActivity() {

  /**
   * Fades a page by its distance from the center. While the page sits to the right (0 < position <
   * 1), it is pulled left by up to half its width. For example, at position 0.5 the interpolation
   * gives 0.5, so alpha is 0.5 and a 1080 px page shifts by -540 * 0.5 = -270 px.
   */
  private class PageTransformer(private val interpolator: AccelerateDecelerateInterpolator) :
    ViewPager.PageTransformer {

    override fun transformPage(
      page: View,
      position: Float
    ) {
      page.alpha = 1 - interpolator.getInterpolation(abs(position))
      if (position > 0 && position < 1) {
        page.translationX = page.width / -2 * interpolator.getInterpolation(position)
      } else {
        page.translationX = 0f
      }
    }
  }

  /**
   * Lazy, so the content view is set on first access, which is the setViewModel call in onCreate.
   */
  private val binding: OnboardingPagerBinding by lazy {
    DataBindingUtil.setContentView<OnboardingPagerBinding>(
        this,
        R.layout.onboarding
    )
  }

  @Inject
  lateinit var viewModel: OnboardingViewModel3

  /**
   * Lazy because it needs the lateinit providers, which must be set before onCreate first touches
   * the adapter.
   */
  private val pagerAdapter: FragmentPagerAdapter by lazy {
    OnboardingPagerAdapter(getPagePositions, getFragmentByPagePosition, supportFragmentManager)
  }

  @Inject
  lateinit var getFragmentByPagePosition: FragmentProvider

  @Inject
  lateinit var getPagePositions: PagePositionSource

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding.setViewModel(viewModel)

    binding.pager.setAdapter(pagerAdapter)
    binding.pager.setEnabled(false)

    binding.pageIndicator.setViewPager(binding.pager)
    binding.pageIndicator.makeUntouchable()

    setupBackgroundColors()

    // Subscribed only for their side effects; the emitted values are not used here.
    viewModel.homeOrWorkUpdates()
        .bindUntil(this)
        .subscribe()

    viewModel.observeCurrentPage()
        .bindUntil(this)
        .subscribe()

    viewModel.observePagePosition()
        .observeOn(AndroidSchedulers.mainThread())
        .bindUntil(this)
        .subscribe {
          binding.pager.setCurrentItem(it, true)
        }

    viewModel.goToMainScreen
        .observeOn(AndroidSchedulers.mainThread())
        .bindUntil(this)
        .subscribe {
          // From the app's start (onboarding heads the task) the main screen is reached through
          // the access code screen; run again from the settings, the main screen below is reused.
          startActivity(if (isTaskRoot) Intent(this, AccessActivity::class.java) else MainActivity.createIntent(this))
          // Finishing drops onboarding from the back stack, so backing out of the next screen does
          // not return here.
          finish()
        }

    viewModel.cityPickerRequests
        .observeOn(AndroidSchedulers.mainThread())
        .bindUntil(this)
        .subscribe {
          startActivityForResult(CityPickerActivity.createIntent(this, null), 0)
        }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // Code 0 matches the city picker launch above; a cancelled pick changes nothing.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
      viewModel.refresh()
    }
  }

  override fun onBackPressed() {
    // Back leaves the screen only on the welcome page; once past it, the press is swallowed.
    if (!viewModel.isPastWelcome()) {
      super.onBackPressed()
    }
  }

  private fun setupBackgroundColors() {
    val interpolator = AccelerateDecelerateInterpolator()
    binding.pager.setPageTransformer(true, PageTransformer(interpolator))

    // Colors are copied into an IntArray so the typed array can be recycled at once; an entry that
    // has no color reads as 0.
    val backgroundColorsResource = resources.obtainTypedArray(R.array.onboarding_colors)
    val colors = IntArray(backgroundColorsResource.length())
    for (i in 0 until backgroundColorsResource.length()) {
      colors[i] = backgroundColorsResource.getColor(i, 0)
    }
    backgroundColorsResource.recycle()

    // One drawable is kept and recolored on each scroll frame instead of setting a new background.
    val newColorDrawable = ColorDrawable(colors[0])
    window.setBackgroundDrawable(newColorDrawable)

    val evaluator = ArgbEvaluator()
    binding.pager.addOnPageChangeListener(
      object : ViewPager.SimpleOnPageChangeListener() {
        private val parallaxOffset =
          resources.getDimensionPixelSize(R.dimen.parallaxOffset)

        override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
        ) {
          // Parallax scroll of the landscape, then blend between the page colors.
          val percentage = positionOffsetPixels.toFloat() / binding.landscapeView.width
          // The landscape slides from parallaxOffset at the first page toward 0 at the second. For
          // example, with a 100 px offset at position 0, scrolled by half the landscape width,
          // scroll = 100 * (1 - 0 - 0.5) = 50.
          val scroll = parallaxOffset * (1 - position - percentage)
          binding.landscapeView.translationX = scroll.toFloat()

          // The last color has no next color to blend with, so it is used as is. Otherwise a
          // positionOffset of 0.25 gives a color a quarter of the way from colors[position] to
          // colors[position + 1].
          val newColor = if (position == colors.size - 1) {
            colors.last()
          } else {
            evaluator.evaluate(
              positionOffset,
              colors[position],
              colors[position + 1]) as Int
          }
          newColorDrawable.color = newColor
        }
      })
  }
}
