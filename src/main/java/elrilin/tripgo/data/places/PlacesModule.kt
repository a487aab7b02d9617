/*
 * Builds the PlacesApi used for place lookups by backing GooglePlacesApi with a provider that gets
 * a GeoDataClient from the given Context.
 */
package elrilin.tripgo.data.places

import android.content.Context
import com.google.android.libraries.places.compat.GeoDataClient
import com.google.android.libraries.places.compat.Places
import javax.inject.Provider
import elrilin.tripgo.places.PlacesApi

class PlacesModule {
  fun providePlaces(context: Context): PlacesApi {
    return GooglePlacesApi(GeoDataClientProvider(context))
  }

  private class GeoDataClientProvider(
      private val context: Context) : Provider<GeoDataClient> {
    override fun get(): GeoDataClient {
      return getGeoDataClient()
    }

    /**
     * Each get call asks Places for a client using the stored Context, with null options.
     */
    private fun getGeoDataClient(): GeoDataClient {
      return Places.getGeoDataClient(context, null)
    }
  }
}
