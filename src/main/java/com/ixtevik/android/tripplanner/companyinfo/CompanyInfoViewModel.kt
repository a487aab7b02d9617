/*
 * Exposes company info to data binding and emits a website URL when the user asks to view it. Set
 * company info first; until then onViewWebsite emits nothing.
 */
package com.ixtevik.android.tripplanner.companyinfo

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import com.elrilin.android.tripkit.booking.CompanyInfo
import rx.subjects.PublishSubject

class CompanyInfoViewModel(private val context: Context) {

  val hasCompanyInfo = ObservableBoolean()
  val subtitle = ObservableField<String>()

  private var websiteUrl: String? = null

  fun setCompanyInfo(info: CompanyInfo?) {
    hasCompanyInfo.set(info != null)
    websiteUrl = info?.website()

    val companyTitle = info?.name()
    // With no name, a subtitle from an earlier call stays as it was.
    if (companyTitle != null) {
      subtitle.set(context.getString(R.string.about__pattern, companyTitle))
    }
  }

  private val viewWebsiteSubject = PublishSubject.create<String>()
  val viewWebsiteEvents = viewWebsiteSubject.asObservable()
  fun onViewWebsite() {
    // No event is emitted when there is no website URL.
    websiteUrl?.let { viewWebsiteSubject.onNext(it) }
  }
}
