/*
 * A static factory that hands the viewport loader to the caster, which returns it as a
 * RouteSource.
 */
package com.ixtevik.android.tripplanner.map;

/**
 * Provides the home map's route source: the viewport loader, through the caster.
 */
public final class RouteSourceFactory {
  private RouteSourceFactory() {
  }

  public static RouteSource create(PoiLoaderCaster poiLoaderCaster, ViewPortPoiLoader loader) {
    return poiLoaderCaster.toPoiLoader(loader);
  }
}
