/*
 * Read side of a sign-in provider entry, which Gson maps through GsonAdaptersAuthProvider, with
 * its company details as a nested CompanyInfo.
 */
package com.elrilin.android.tripkit.booking;

import com.google.gson.annotations.JsonAdapter;

/**
 * A provider of a transport mode that the user can sign into, and the URL of the form that does
 * it.
 */
@JsonAdapter(GsonAdaptersAuthProvider.class)
public interface AuthProvider {
  String modeIdentifier();

  String provider();

  String action();

  String url();

  String actionTitle();

  String status();

  CompanyInfo companyInfo();
}
