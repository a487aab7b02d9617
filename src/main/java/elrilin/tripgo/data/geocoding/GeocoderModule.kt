/*
 * Dagger bindings that expose one GoogleMapsGeocoder for forward geocoding and, for reverse
 * geocoding, place it behind the Android-backed geocoder.
 */
package elrilin.tripgo.data.geocoding

import android.content.Context
import com.elrilin.android.tripkit.AndroidReverseGeocoder
import dagger.Module
import dagger.Provides
import elrilin.tripkit.geocoding.Geocoder2
import elrilin.tripkit.geocoding.ReverseGeocoder

@Module
class GeocoderModule {

    @Provides
    fun provideReverseGeocoder(context: Context,
                               googleMapsGeocoder: GoogleMapsGeocoder): ReverseGeocoder {
        val appGeocoder = AndroidReverseGeocoder(context)
        // The order matters: the Android geocoder is tried first, and the Google service is
        // queried only if that one errors.
        return FallbackGeocoder(appGeocoder, googleMapsGeocoder)
    }

    @Provides
    fun provideGeocoder(googleMapsGeocoder: GoogleMapsGeocoder): Geocoder2 {
        return googleMapsGeocoder
    }
}
