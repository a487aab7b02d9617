/*
 * Read side of a mode's identifier, alt text and service color; Gson reads and writes it through
 * GsonAdaptersModeInfo.
 */
package com.elrilin.android.tripkit.alerts;

import com.google.gson.annotations.JsonAdapter;

import elrilin.tripkit.routing.ServiceColor;

/**
 * The mode that an alert block is about.
 */
@JsonAdapter(GsonAdaptersModeInfo.class)
public interface ModeInfo {
  String getIdentifier();

  String getAlt();

  ServiceColor getColor();
}
