/*
 * Read side of a route's id, name, number, mode info and type; Gson handles it through
 * GsonAdaptersRoute.
 */
package com.elrilin.android.tripkit.alerts;

import com.google.gson.annotations.JsonAdapter;

import elrilin.tripkit.routing.ModeInfo;

/**
 * A route that an alert block names.
 */
@JsonAdapter(GsonAdaptersRoute.class)
public interface Route {
  String getId();

  String getName();

  String getNumber();

  ModeInfo getModeInfo();

  int getType();
}
