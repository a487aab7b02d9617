/*
 * Turns a car-share place or a bike-share pod into the labels, counts, icons and app link shown on
 * a location details screen. Each subclass reads its own entity once at construction, while icons,
 * the update time and the provider text are built lazily on first read. The shared actionText asks
 * the AppLinkResolver for a state and pairs the matching label with either the deep link or the
 * store URL. That text carries a UrlClickSpan, which opens the URL with an ACTION_VIEW intent when
 * tapped.
 */
package com.ixtevik.android.tripplanner.locationdetails

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.util.TapNotifier
import elrilin.tripgo.data.locations.bikepods.BikePodLocationEntity
import elrilin.tripgo.locations.PlaceLocation

sealed class PodAppLinkItem constructor(
    private val context: Context,
    private val appLinkDisplay: AppLinkResolver
) {
    val refreshSignal = TapNotifier.create {}

    abstract val isAvailable: Boolean
    abstract val serviceName: String

    abstract val availableText: String
    abstract val availableCount: String
    abstract val emptyText: String
    abstract val emptyCount: String

    abstract val website: String?
    abstract val updatedAt: String

    abstract val availableSpotsIcon: Drawable
    abstract val emptySpotsIcon: Drawable

    abstract val dataProviderText: String?

    abstract val deepLink: String?
    abstract val appUrl: String?
    fun action() = appLinkDisplay.resolveAppLinkState(this)
    fun actionText(): CharSequence? {
        // action() is resolved here and again below, so the label and the URL come from two
        // separate calls to the resolver.
        val text = when (action()) {
            AppLinkResolver.AppLinkState.OPEN_APP -> context.getString(R.string.open_app)
            AppLinkResolver.AppLinkState.DOWNLOAD_APP -> context.getString(R.string.download_app)
            else -> null
        }
        // OPEN_APP pairs with deepLink and DOWNLOAD_APP with appUrl; any other state leaves both
        // null.
        val url = when (action()) {
            AppLinkResolver.AppLinkState.OPEN_APP -> deepLink
            AppLinkResolver.AppLinkState.DOWNLOAD_APP -> appUrl
            else -> null
        }
        // With no label there is no span, so callers get null rather than empty clickable text.
        return text?.let {
            // The span covers the whole label, from index 0 to its length, so a tap anywhere on it
            // opens the URL.
            SpannableString(text).apply { setSpan(UrlClickSpan(url), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        }
    }

    class CarPodAppLinkItem constructor(context: Context, carPodEntity: PlaceLocation, appLinkDisplay: AppLinkResolver) : PodAppLinkItem(context, appLinkDisplay) {
        override val availableText: String = context.getString(R.string.available_vehicles)
        /**
         * When timeWindow is null, toString() on the null result gives the text "null".
         */
        override val availableCount: String = carPodEntity.timeWindow?.startMinute.toString()
        override val emptyText: String = context.getString(R.string.available_spots)
        override val emptyCount: String = carPodEntity.timeWindow?.startHour.toString()
        override val website: String? = carPodEntity.operator.website
        /**
         * For car pods, having a time window is what marks the pod as available.
         */
        override val isAvailable: Boolean = carPodEntity.timeWindow != null
        override val updatedAt: String by lazy {
            // The timestamp is multiplied by 1000 because Joda's print takes epoch milliseconds,
            // so 60 becomes 60000. With no time window, ts is null when it reaches the format
            // string.
            val ts = carPodEntity.timeWindow?.let { org.joda.time.format.DateTimeFormat.shortTime().print(it.timestamp * 1000) }
            context.getString(R.string.updated_at_2points_nps, ts)
        }
        override val serviceName: String = context.getString(R.string.car_share)
        override val availableSpotsIcon: Drawable by lazy {
            // The !! throws if the drawable can't be loaded; because of lazy, this happens on
            // first access, not at construction.
            ContextCompat.getDrawable(context, R.drawable.ic_carshare)!!
        }
        override val emptySpotsIcon: Drawable by lazy {
            ContextCompat.getDrawable(context, R.drawable.ic_spot)!!
        }
        override val dataProviderText: String? by lazy {
            // Unlike the bike variant, this is never null, since the operator name is always
            // formatted in.
            context.getString(R.string.data_provided_by__pattern, carPodEntity.operator.name)
        }

        private val deepLinkEnabled = true
        /**
         * The place's subtitle is used as the deep link and its description as the store URL.
         */
        override val deepLink: String? = carPodEntity.subtitle
        override val appUrl: String? = carPodEntity.description
    }

    class BikePodAppLinkItem constructor(context: Context, bikePodLocationEntity: BikePodLocationEntity, appLinkDisplay: AppLinkResolver) : PodAppLinkItem(context, appLinkDisplay) {
        override val availableText: String = context.getString(R.string.available_bikes)
        override val availableCount: String = bikePodLocationEntity.bikePod.availableBikes.toString()
        override val emptyText: String = context.getString(R.string.empty_docks)
        /**
         * Free docks are total spaces minus available bikes, so 20 spaces and 7 bikes give "13".
         * If totalSpaces is null, the safe call skips the subtraction and the availableBikes!!
         * check, and the result is "null".
         */
        override val emptyCount: String = bikePodLocationEntity.bikePod.totalSpaces?.minus(bikePodLocationEntity.bikePod.availableBikes!!).toString()
        override val website: String? = bikePodLocationEntity.bikePod.operator.website
        override val updatedAt: String by lazy {
            val ts = bikePodLocationEntity.bikePod.lastUpdate?.let { org.joda.time.format.DateTimeFormat.shortTime().print(it * 1000) }
            context.getString(R.string.updated_at_2points_nps, ts)
        }
        /**
         * Bike pods report as available whatever their counts are.
         */
        override val isAvailable: Boolean = true
        override val serviceName: String = context.getString(R.string.bike_share)
        override val availableSpotsIcon: Drawable by lazy {
            ContextCompat.getDrawable(context, R.drawable.ic_bikeshare)!!
        }
        override val emptySpotsIcon: Drawable by lazy {
            ContextCompat.getDrawable(context, R.drawable.ic_dock)!!
        }
        override val dataProviderText: String? by lazy {
            // Stays null when the data source, the provider or its name is missing.
            bikePodLocationEntity.bikePod.dataSource?.provider?.name?.let {
                context.getString(
                    R.string.data_provided_by__pattern,
                    it
                )
            }
        }

        private val deepLinkEnabled = true
        override val deepLink: String? = bikePodLocationEntity.bikePod.deepLink
        override val appUrl: String? = bikePodLocationEntity.bikePod.operator.appInfo?.appURLAndroid
    }

    /**
     * Link span that opens the given URL when tapped.
     */
    class UrlClickSpan(private val url: String?) : ClickableSpan() {

        override fun onClick(widget: View) {
            // The widget's own context starts the activity, so the span needs no context of its
            // own.
            widget.context.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(url))
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The superclass applies the link styling first, and then only the underline is
            // removed.
            ds.isUnderlineText = false
        }
    }
}
