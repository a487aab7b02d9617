/*
 * Builds a routing Query from two locations and an optional time tag, and fills the distance unit
 * from user preferences. It gives each location a random id when it has none and saves both
 * locations through LocationsProvider before returning.
 */
package com.ixtevik.android.tripplanner.util;

import android.content.Context;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.provider.LocationsProvider;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.TimeTag;

import java.util.Random;

@Deprecated
public class QueryUtils {
  /**
   * Seeded with the current time; used only to give locations an id.
   */
  private static final Random RANDOM = new Random(System.currentTimeMillis());

  @Deprecated
  public static Query createQuery(
      Context context,
      Location fromLocation,
      Location toLocation,
      TimeTag tag) {
    return buildQuery(context, fromLocation, toLocation, tag);
  }

  @Deprecated
  public static Query buildQuery(
      Context context,
      Location fromLocation,
      Location toLocation,
      TimeTag tag) {
    Query query = new Query();

    query.setFromLocation(fromLocation);
    query.setToLocation(toLocation);
    applyTimeTag(tag, query);

    PrefUtils pref = PrefUtils.getInstance(context);
    // The preference key comes from a string resource, and a missing preference yields "auto".
    String unit = pref
        .get(context.getString(R.string.pref_distance_unit), "auto");
    query.setUnit(unit);

    Location from = query.getFromLocation();
    Location to = query.getToLocation();
    // Ids are assigned before saving so the stored locations carry them.
    assignLocationId(from);
    assignLocationId(to);

    LocationsProvider.saveLocation(context, from);
    LocationsProvider.saveLocation(context, to);
    return query;
  }

  private static void applyTimeTag(TimeTag tag, Query query) {
    if (null == tag || null == query) return;

    query.setTimeTag(tag);
  }

  private static void assignLocationId(Location location) {
    // An id of zero or less counts as unset and is replaced by a value from 0 to Integer.MAX_VALUE
    // - 1.
    if (null != location && location.getId() <= 0)
      location.setId(QueryUtils.RANDOM.nextInt(Integer.MAX_VALUE));
  }
}
