/*
 * Backs a data-bound location details screen. Callers call setLocation first, then subscribe to
 * loadLocationInfo, which fills displayName, appLink and the availability flag and notifies bound
 * views. They also subscribe to loadPodViewModel, which publishes a bike or car pod link item into
 * podViewModel, and openAppLink opens the stored appLink.
 */
package com.ixtevik.android.tripplanner.locationdetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.BR
import com.elrilin.android.common.model.Location
import com.elrilin.android.tripkit.LocationInfo
import com.elrilin.android.tripkit.LocationInfoService
import rx.Observable
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepository
import elrilin.tripgo.data.locations.carpods.CarPodLocationRepository

class LocationDetailsViewModel(
    private val context: Context,
    private val locationInfoService: LocationInfoService,
    private val bikePodRepository: BikePodLocationRepository,
    private val carPodRepository: CarPodLocationRepository,
    private val appLinkDisplay: AppLinkResolver
) : BaseObservable() {

    var displayName: String? = null
        private set

    /**
     * Set by loadPodViewModel; it holds a bike pod item or, after a failed bike lookup, a car pod
     * item.
     */
    val podViewModel = ObservableField<PodAppLinkItem>()

    val isInfoAvailable: Boolean
        get() = infoAvailable

    var appLink: String? = null
    private var infoAvailable = false
    private var location: Location? = null
    private var locationId: String? = null

    /**
     * Must run before either load method, because both read these fields.
     */
    fun setLocation(location: Location, locationId: String?) {
        this.location = location
        this.locationId = locationId
    }

    fun loadLocationInfo(): Observable<LocationInfo> {
        return locationInfoService.fetchLocationInfo(location)
            .doOnNext { locationInfo ->
                val details = locationInfo.details
                // Without details, displayName and appLink keep their previous values and only the
                // availability flag is cleared.
                if (details != null) {
                    displayName = details.w3w
                    appLink = details.w3wInfoUrl
                    infoAvailable = true
                } else {
                    infoAvailable = false
                }
                notifyPropertyChanged(BR.infoAvailable)
                notifyPropertyChanged(BR.displayName)
            }
    }

    /* Incrementally load the bike pod info to check if screen needs to show open in app or download
     * app for Bikepod or CarPod */
    fun loadPodViewModel(): Observable<Unit> {
        // With no id there is nothing to look up: the stream completes without emitting and
        // podViewModel stays unchanged.
        return if (locationId == null) {
            Observable.empty<Unit>()
        } else {
            // Any bike lookup error, including a null result failing the non-null assertion, falls
            // through to the car pod lookup.
            bikePodRepository.getLocation(locationId!!)
                .map<PodAppLinkItem> { bikePod -> PodAppLinkItem.BikePodAppLinkItem(context, bikePod!!, appLinkDisplay) }
                .onErrorResumeNext {
                    // If the bike pod lookup fails, search car pods
                    carPodRepository.getLocation(locationId!!)
                        .map { carPod -> PodAppLinkItem.CarPodAppLinkItem(context, carPod, appLinkDisplay) }
                }
                .toObservable()
                .doOnNext { podViewModel.set(it) }
                .map { Unit }
        }
    }

    /**
     * Click handler that receives the clicked view and opens appLink with a view intent, so
     * loadLocationInfo must have set appLink first.
     */
    fun openAppLink(v: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appLink))
        v.context.startActivity(intent)
    }

}
