/*
 * Backs a ViewPager of service pages. updateFromCursor turns each cursor row into a TripService
 * keyed by its row position. instantiateItem inflates a ServicePageView for that position after
 * filling in cached alerts and a matching stop. Realtime vehicles reach services through the
 * trip-id map, and the stop, alert-cache and timezone setters each store their value and then call
 * notifyDataSetChanged. The page view returned is itself the key object, so destroyItem and
 * isViewFromObject work on the view directly.
 */
package elrilin.tripgo.servicedetails

import android.database.Cursor
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.database.CursorToServiceConverter
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem
import com.elrilin.android.common.services.ServiceListItem
import com.elrilin.android.common.model.RealtimeAlert
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripgo.view.ServicePageView
import javax.inject.Provider
import elrilin.tripkit.routing.RealtimeVehicle

class ServicePagerAdapter(private val serviceViewModelProvider:Provider<ServiceItem>,
                          private val loadServices:ServiceLoader,
                          private var stop:ScheduledStop?,
                          private val cursorToServiceConverter:CursorToServiceConverter) : PagerAdapter() {
    /**
     * Keyed by cursor row position, which is also the page position, so keys run from 0 until the
     * row count.
     */
    private val services = SparseArray<TripService>()
    /**
     * The same services indexed by serviceTripId, so realtime vehicles can be matched without
     * scanning every page.
     */
    private val servicesByTripId = LinkedHashMap<String, TripService>()
    private var serviceAlertCache: SparseArray<ArrayList<RealtimeAlert>>? = null
    private var regionTimezone: String? = null

    /**
     * Copies the services in ascending key order, which is cursor row order.
     */
    val serviceList: List<ServiceListItem>
        get() {
            val serviceList = ArrayList<ServiceListItem>(services.size())
            for (i in 0 until services.size()) {
                serviceList.add(services.valueAt(i))
            }
            return serviceList
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val service = services.get(position)
        // Cached alerts are looked up by the service id as an Int and are used only when the
        // service has no alerts of its own.
        if (service.alerts == null || service.alerts!!.isEmpty()) {
            service.alerts = serviceAlertCache?.get(service.id.toInt())
        }
        // The stop is resolved once per service and is kept on the service, so later calls skip
        // the search.
        if (service.stop == null) {
            service.stop = findStopForService(service)
        }

        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.view_service_page, container, false) as ServicePageView
        // Shown before it is attached: the header's first bind sets the binding's own click
        // listener, and the page's own, set on attach, then takes its place.
        view.showService(serviceViewModelProvider, loadServices, regionTimezone, service)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as ServicePageView)
    }

    override fun getCount(): Int {
        return services.size()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    fun getService(position: Int): TripService? {
        return services.get(position, null)
    }

    /**
     * Returns the key of the first service whose serviceTripId matches, which is its page
     * position, or -1 when none matches.
     */
    fun indexOfServiceTrip(serviceTripId: String): Int {
        for (i in 0 until services.size()) {
            val service = services.valueAt(i)
            if (TextUtils.equals(service.serviceTripId, serviceTripId)) {
                return services.keyAt(i)
            }
        }
        return -1
    }

    fun updateFromCursor(cursor: Cursor) {
        services.clear()
        for (i in 0 until cursor.count) {
            cursor.moveToPosition(i)
            val service = cursorToServiceConverter.convert(cursor)
            services.put(cursor.position, service)
            // When two rows share a trip id, the later row replaces the earlier one in this map.
            servicesByTripId[service.serviceTripId] = service
        }
        notifyDataSetChanged()
    }

    /**
     * The new stop is read only by findStopForService, which runs in instantiateItem and only for
     * services whose stop is still null.
     */
    fun setStop(stop: ScheduledStop) {
        this.stop = stop
        this.notifyDataSetChanged()
    }

    fun updateRealTimeResults(realTimeResults: List<RealtimeVehicle>) {
        for (vehicle in realTimeResults) {
            val tripService = servicesByTripId[vehicle.serviceTripId]
            // Vehicles whose trip id matches no service are skipped.
            tripService?.updateRealtime(vehicle)
        }
        this.notifyDataSetChanged()
    }

    fun setServiceAlertCache(serviceAlertListCache: SparseArray<ArrayList<RealtimeAlert>>?) {
        this.serviceAlertCache = serviceAlertListCache
        this.notifyDataSetChanged()
    }

    fun setRegionTimezone(regionTimezone: String) {
        this.regionTimezone = regionTimezone
        this.notifyDataSetChanged()
    }

    /**
     * The parent stop is checked before its children, and null is returned when no stop is set or
     * nothing matches. For example, with stop code A holding children A1 and A2, a service whose
     * stopCode is A2 gets the child A2.
     */
    private fun findStopForService(service: TripService): ScheduledStop? {
        if (stop == null) {
            return null
        }
        if (TextUtils.equals(stop!!.code, service.stopCode)) {
            return stop
        }
        if (stop!!.hasChildren()) {
            for (childStop in stop!!.children) {
                if (TextUtils.equals(childStop.code, service.stopCode)) {
                    return childStop
                }
            }
        }
        return null
    }
}
