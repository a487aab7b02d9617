/*
 * Builds the welcome page: the title names the flavour, and the subtitle is a formatted sentence
 * in which the terms-of-use and privacy-policy labels become tappable spans. Each tap opens its
 * link with an ACTION_VIEW intent, and LinkMovementMethod makes the TextView pass those taps to
 * the spans.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.OnboardingWelcomeBinding

class WelcomeFragment : Fragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = OnboardingWelcomeBinding.inflate(inflater, container, false)
    val termOfService = getString(R.string.terms_of_use)
    val pricyPolicy = getString(R.string.privacy_policy_text)
    // Both labels must appear in the formatted text, because the spans are placed by searching for
    // them; a missing label gives indexOf -1, which setSpan rejects.
    view.welcomeSubtitle.text = SpannableString(getString(R.string.term_of_service__with_patterns__text, termOfService, pricyPolicy))
      .apply {
        val termOfServiceLink = createLinkSpan {
          startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(getString(R.string.term_of_service_link))
          })
        }
        // The span covers only the first occurrence; for example, a 12-character label found at
        // index 10 spans 10 to 22, end exclusive.
        setSpan(termOfServiceLink, indexOf(termOfService), indexOf(termOfService) + termOfService.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val pricePolicyLink = createLinkSpan {
          startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(getString(R.string.privacy_policy_link))
          })
        }
        setSpan(pricePolicyLink, indexOf(pricyPolicy), indexOf(pricyPolicy) + pricyPolicy.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      }
    view.welcomeSubtitle.movementMethod = LinkMovementMethod.getInstance()
    view.welcomeTitle.text = getString(R.string.flavor_helps_you_optimise_daily_trips, getText(R.string.flavor_name))

    return view.root
  }

  private fun createLinkSpan(listener: (View) -> Unit): ClickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) = listener(widget)

    // Keeps the default link styling from super and then overrides only the colour; the fragment
    // must be attached, because activity!! throws otherwise.
    override fun updateDrawState(it: TextPaint) {
      super.updateDrawState(it)
      it.color = ContextCompat.getColor(activity!!.baseContext, R.color.onboarding_text_color)
    }
  }
}
