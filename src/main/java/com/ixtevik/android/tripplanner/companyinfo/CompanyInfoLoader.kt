/*
 * Builds a fresh CompanyInfoViewModel from the provider and fills it with the auth provider's
 * company info, or returns null when no AuthProvider is given.
 */
package com.ixtevik.android.tripplanner.companyinfo

import com.elrilin.android.tripkit.booking.AuthProvider
import javax.inject.Provider

open class CompanyInfoLoader(
    private val companyInfoViewModelProvider: Provider<CompanyInfoViewModel>
) {
  open fun createViewModel(authProvider: AuthProvider?): CompanyInfoViewModel? {
    return authProvider?.let {
      companyInfoViewModelProvider.get().apply {
        setCompanyInfo(it.companyInfo())
      }
    }
  }
}
