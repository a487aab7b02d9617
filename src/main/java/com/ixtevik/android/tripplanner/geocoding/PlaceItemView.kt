/*
 * Builds a list row for one autocomplete item: it derives a Location, takes label and subtitle
 * from its name and address, and chooses an icon. Properties initialize in declaration order, so
 * the lazy location is first computed when scheduled is set, before the init block runs. A stop
 * icon fetched from the network may later replace the first icon.
 */
package com.ixtevik.android.tripplanner.geocoding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.binding.StopIconBindings
import com.ixtevik.android.tripplanner.picasso.fetchAsync
import com.elrilin.android.common.util.IconUrls
import com.ixtevik.android.tripplanner.util.TapNotifier
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.squareup.picasso.Picasso
import rx.functions.Action1

class PlaceItemView(
    context: Context, private val picasso: Picasso, val place: AutocompleteItem,
    private val showFavouriteBadge: Boolean
) : LocationItemBase(context) {

    override val titleColor get() = titleResId
    override val subtitleColor get() = descriptionResId

    override val selector: TapNotifier<LocationItemBase> get() = tapNotifier

    /**
     * The row is enabled only for a ScheduledStop location when showFavouriteBadge is true.
     */
    override val enabled: Boolean get() {
        return scheduled
    }

    private val titleResId = R.color.v4_title_text
    private val descriptionResId = R.color.v4_description_text
    private val tapNotifier: TapNotifier<LocationItemBase> = TapNotifier.create { this }

    /**
     * A TripGoPOI supplies its own location. Every other item is cast to WithoutLocation and gets
     * coordinates -1.0, -1.0, with the prediction's primary text as name and secondary text as
     * address.
     */
    val location: Location by lazy {
        when (place) {
            is AutocompleteItem.TripGoPOI -> place.location
            else -> {
                val prediction = (place as AutocompleteItem.WithoutLocation).prediction
                Location(-1.0, -1.0).apply {
                    source = place.source
                    locationType = place.locationType
                    name = prediction.primaryText
                    address = prediction.secondaryText
                }
            }
        }
    }

    /**
     * Falls back from name to address to the unknown_location string. For example, an empty name
     * with address "Main St" labels the row "Main St".
     */
    override val label: String by lazy {
        when {
            !location.getName().isNullOrEmpty() -> location.getName()
            !location.getAddress().isNullOrEmpty() -> location.getAddress()
            else -> context.getString(R.string.unknown_location)
        }
    }

    /**
     * The address is shown as subtitle only when the name is the label, so an address used as the
     * label is never repeated below it.
     */
    override val subtitle: String? by lazy {
        when {
            !location.getName().isNullOrEmpty() -> location.getAddress()
            else -> null
        }
    }

    private val scheduled: Boolean = showFavouriteBadge && location is ScheduledStop

    init {
        // A value of 0 means no drawable. A stop uses its type's icon, and location types 4, 5, 7,
        // 8 and 9 each pick their own drawable; 9 is the type the geocoder provider sets.
        // Otherwise only the sources "foursquare" and "google" get icons.
        var resultImgId = 0
        when {
            location is ScheduledStop -> {
                resultImgId = StopIconBindings.stopIconFor((location as ScheduledStop).type)
            }
            location.locationType == 5 -> resultImgId = R.drawable.ic_contact_search
            location.locationType == 4 -> resultImgId = R.drawable.ic_calendar_search
            location.locationType == 9 -> resultImgId = R.drawable.icon_what3word_gray
            location.locationType == 7 -> resultImgId = R.drawable.home
            location.locationType == 8 -> resultImgId = R.drawable.work
            else -> when (location.source) {
                "foursquare" -> resultImgId = R.drawable.ic_foursquare_search
                "google" -> resultImgId = R.drawable.ic_googleresult
            }
        }

        // An icon carried by the item overrides the computed drawable.
        if (place.icon != null) {
            icon.set(place.icon)
        } else when (resultImgId) {
            0 -> icon.set(null as? Drawable)
            else -> icon.set(ContextCompat.getDrawable(context, resultImgId))
        }

        if (location is ScheduledStop) {
            val stop = location as ScheduledStop
            val resources = context.resources
            val imageUrl = IconUrls.getUrl(resources, stop.modeInfo)

            // The fetched bitmap replaces the icon when it arrives. A failed fetch becomes an
            // empty stream, so the earlier icon stays.
            if (imageUrl != null) {
                picasso.fetchAsync(imageUrl).toObservable().onErrorResumeNext(WrappedBitmapFallback).subscribe(Action1<Bitmap> {
                    icon.set(BitmapDrawable(context.resources, it))
                })
            }
        }
    }
}
