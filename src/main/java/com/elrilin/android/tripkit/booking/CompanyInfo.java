/*
 * Read side of a provider's company name and website, mapped by GsonAdaptersCompanyInfo.
 */
package com.elrilin.android.tripkit.booking;

import com.google.gson.annotations.JsonAdapter;

/**
 * The company behind a provider that the user can sign into.
 */
@JsonAdapter(GsonAdaptersCompanyInfo.class)
public interface CompanyInfo {
  String name();

  String website();
}
