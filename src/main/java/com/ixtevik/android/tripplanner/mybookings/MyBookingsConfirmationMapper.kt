/*
 * Converts booking confirmation responses to and from single rows whose columns are named by
 * MyBookingsColumns. toContentValues flattens the nested confirmation into one column per leaf
 * field: provider image, status, purchase with its brand and source provider, and vehicle. It
 * stores the action and trip lists as JSON text through the shared Gson instance. fromCursor reads
 * the current row back and rebuilds the immutable objects. No column marks whether an optional
 * part exists; each part is rebuilt only when one chosen column in its group is non-null, so both
 * directions must keep using the same column names for a row to read back as it was written.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.Gson
import com.elrilin.android.common.model.BookingConfirmationAction
import com.elrilin.android.common.model.ImmutableBookingConfirmation
import com.elrilin.android.common.model.ImmutableBookingConfirmationImage
import com.elrilin.android.common.model.ImmutableBookingConfirmationPurchase
import com.elrilin.android.common.model.ImmutableBookingConfirmationStatus
import com.elrilin.android.common.model.ImmutableBookingProvider
import com.elrilin.android.common.model.ImmutableBookingSource
import com.elrilin.android.common.model.ImmutablePurchaseBrand
import com.elrilin.android.tripkit.booking.mybookings.ImmutableMyBookingsConfirmationResponse
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsConfirmationResponse
import elrilin.sqlite.ContentValuesConverter
import elrilin.tripkit.routing.ServiceColor

/**
 * Holds no state beyond the Gson used for the JSON-encoded columns, so one instance can convert
 * any number of rows.
 */
class MyBookingsConfirmationMapper(private val gson: Gson) : ContentValuesConverter<MyBookingsConfirmationResponse> {


    /**
     * Reads only the row the cursor is on and never moves the cursor, so the caller must position
     * it first.
     */
    override fun fromCursor(cursor: Cursor): MyBookingsConfirmationResponse {

        // The actions column holds the JSON array written by toContentValues; Gson parses it into
        // an array, which becomes a list when the confirmation is built.
        val actions = gson.fromJson(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.actionsColumn.name)), Array<BookingConfirmationAction>::class.java)

        // The provider title is the presence marker: when it is null the whole provider image is
        // absent, even if its URL or subtitle columns hold values.
        val provider = if (cursor.getString(cursor.getColumnIndex(MyBookingsColumns.providerTitleColumn.name)) != null) {
            ImmutableBookingConfirmationImage.builder()
                    .imageURL(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.providerImageUrlColumn.name)))
                    .title(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.providerTitleColumn.name)))
                    .subtitle(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.providerSubtitleColumn.name)))
                    .build()
        } else {
            null
        }

        // Status has no presence check and is always rebuilt, matching toContentValues, which
        // reads status() without a null-safe call.
        val status = ImmutableBookingConfirmationStatus.builder()
                .subtitle(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.statusSubtitleColumn.name)))
                .title(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.statusTitleColumn.name)))
                .value(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.statusValueColumn.name)))
                .build()


        // Brand is keyed on its name column; its stored colour integer is wrapped back into a
        // ServiceColor, mirroring the color field written on save.
        val brand = if (cursor.getString(cursor.getColumnIndex(MyBookingsColumns.brandNameColumn.name)) != null) {
            ImmutablePurchaseBrand.builder()
                    .name(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.brandNameColumn.name)))
                    .remoteIcon(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.brandRemoteIconColumn.name)))
                    .color(ServiceColor(cursor.getInt(cursor.getColumnIndex(MyBookingsColumns.brandColorColumn.name))))
                    .build()
        } else {
            null
        }

        // These provider columns belong to the purchase's source, not to the provider image above;
        // the provider name column decides whether the source exists.
        val source = if (cursor.getString(cursor.getColumnIndex(MyBookingsColumns.providerNameColumn.name)) != null) {
            ImmutableBookingSource.builder()
                    .provider(ImmutableBookingProvider.builder()
                            .color(ServiceColor(cursor.getInt(cursor.getColumnIndex(MyBookingsColumns.providerColorColumn.name))))
                            .name(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.providerNameColumn.name)))
                            .phone(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.providerPhoneColumn.name)))
                            .remoteDarkIcon(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.providerDarkRemoteIconColumn.name)))
                            .remoteIcon(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.providerRemoteIconColumn.name)))
                            .website(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.providerWebsiteColumn.name)))
                            .build())
                    .build()
        } else {
            null
        }

        // The purchase exists only when its identifier is non-null; brand and source are built
        // beforehand but reach the confirmation only through this builder, so they are dropped
        // when the identifier is missing.
        val purchase = if (cursor.getString(cursor.getColumnIndex(MyBookingsColumns.identifierColumn.name)) != null) {
            ImmutableBookingConfirmationPurchase.builder()
                    .currency(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.currencyColumn.name)))
                    .price(cursor.getFloat(cursor.getColumnIndex(MyBookingsColumns.priceColumn.name)))
                    .id(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.identifierColumn.name)))
                    .brand(brand)
                    .productName(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.productNameColumn.name)))
                    .productType(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.productTypeColumn.name)))
                    .source(source)
                    .timezone(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.timezoneColumn.name)))
                    .valid(cursor.getInt(cursor.getColumnIndex(MyBookingsColumns.validColumn.name)) == 1)
                    .validFor(cursor.getLong(cursor.getColumnIndex(MyBookingsColumns.validForColumn.name)))
                    .validFrom(cursor.getLong(cursor.getColumnIndex(MyBookingsColumns.validFromColumn.name)))
                    .build()
        } else {
            null
        }

        // The vehicle image uses the same title-as-marker rule as the provider image.
        val vehicle = if (cursor.getString(cursor.getColumnIndex(MyBookingsColumns.vehicleTitleColumn.name)) != null) {
            ImmutableBookingConfirmationImage.builder()
                    .imageURL(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.vehicleImageUrlColumn.name)))
                    .subtitle(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.vehicleSubtitleColumn.name)))
                    .title(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.vehicleTitleColumn.name)))
                    .build()
        } else {
            null
        }

        val bookingConfirmation = ImmutableBookingConfirmation.builder()
                .actions(actions.asList())
                .provider(provider)
                .purchase(purchase)
                .status(status)
                .vehicle(vehicle)
                .build()


        // The response wrapper adds the row-level index, time, mode and trip list around the
        // rebuilt confirmation.
        return ImmutableMyBookingsConfirmationResponse
                .builder()
                .setConfirmation(bookingConfirmation)
                .setTrips(gson.fromJson(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.tripsColumn.name)), Array<String>::class.java).asList())
                .setIndex(cursor.getInt(cursor.getColumnIndex(MyBookingsColumns.bookingIndexColumn.name)))
                .setTime(cursor.getInt(cursor.getColumnIndex(MyBookingsColumns.timeColumn.name)))
                .setMode(cursor.getString(cursor.getColumnIndex(MyBookingsColumns.modeColumn.name)))
                .build()
    }

    /**
     * Writes one value per column for a single response; every field that fromCursor reads is
     * written here, and absent optional parts produce nulls through the safe-call chains.
     */
    override fun toContentValues(myBookingsConfirmationResponse: MyBookingsConfirmationResponse): ContentValues {
        val contentValues = ContentValues()

        contentValues.put(MyBookingsColumns.bookingIndexColumn.name, myBookingsConfirmationResponse.index)
        contentValues.put(MyBookingsColumns.modeColumn.name, myBookingsConfirmationResponse.mode)
        contentValues.put(MyBookingsColumns.timeColumn.name, myBookingsConfirmationResponse.time)
        // Gson writes the trips list as a JSON array string, which fromCursor reads back as an
        // Array<String>.
        contentValues.put(MyBookingsColumns.tripsColumn.name, gson.toJson(myBookingsConfirmationResponse.trips))

        // The action list is written as JSON and decoded back into BookingConfirmationAction
        // objects on read.
        contentValues.put(MyBookingsColumns.actionsColumn.name, gson.toJson(myBookingsConfirmationResponse.confirmation.actions()).toString())

        // With no provider image these three values are null, and the null title is what makes
        // fromCursor leave the provider absent.
        contentValues.put(MyBookingsColumns.providerImageUrlColumn.name, myBookingsConfirmationResponse.confirmation.provider()?.imageURL())
        contentValues.put(MyBookingsColumns.providerSubtitleColumn.name, myBookingsConfirmationResponse.confirmation.provider()?.subtitle())
        contentValues.put(MyBookingsColumns.providerTitleColumn.name, myBookingsConfirmationResponse.confirmation.provider()?.title())

        // When the purchase is absent every purchase column, the identifier included, is null, and
        // the null identifier is what fromCursor checks to skip the purchase.
        contentValues.put(MyBookingsColumns.currencyColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.currency())
        contentValues.put(MyBookingsColumns.identifierColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.id())
        contentValues.put(MyBookingsColumns.priceColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.price())
        contentValues.put(MyBookingsColumns.productNameColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.productName())
        contentValues.put(MyBookingsColumns.productTypeColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.productType())
        contentValues.put(MyBookingsColumns.timezoneColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.timezone())

        // Brand fields are reached only through the purchase, so a brand is never stored without
        // one; a null name marks the brand as absent on read.
        contentValues.put(MyBookingsColumns.brandNameColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.brand()?.name())
        contentValues.put(MyBookingsColumns.brandRemoteIconColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.brand()?.remoteIcon())
        // Only the integer inside ServiceColor is stored; fromCursor wraps it in a new
        // ServiceColor.
        contentValues.put(MyBookingsColumns.brandColorColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.brand()?.color()?.color)

        // These share the provider column prefix with the provider image but describe the purchase
        // source's provider; the name is the marker fromCursor reads back.
        contentValues.put(MyBookingsColumns.providerNameColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.source()?.provider()?.name())
        contentValues.put(MyBookingsColumns.providerPhoneColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.source()?.provider()?.phone())
        contentValues.put(MyBookingsColumns.providerDarkRemoteIconColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.source()?.provider()?.remoteDarkIcon())
        contentValues.put(MyBookingsColumns.providerRemoteIconColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.source()?.provider()?.remoteIcon())
        contentValues.put(MyBookingsColumns.providerColorColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.source()?.provider()?.color()?.color)
        contentValues.put(MyBookingsColumns.providerWebsiteColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.source()?.provider()?.website())

        // The flag, start and duration feed BookingPurchaseValidator after the row is reloaded;
        // they are null when there is no purchase.
        contentValues.put(MyBookingsColumns.validColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.valid())
        contentValues.put(MyBookingsColumns.validForColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.validFor())
        contentValues.put(MyBookingsColumns.validFromColumn.name, myBookingsConfirmationResponse.confirmation.purchase()?.validFrom())

        // Unlike the other parts, status() is called without a safe call, and fromCursor always
        // rebuilds it.
        contentValues.put(MyBookingsColumns.statusSubtitleColumn.name, myBookingsConfirmationResponse.confirmation.status().subtitle())
        contentValues.put(MyBookingsColumns.statusTitleColumn.name, myBookingsConfirmationResponse.confirmation.status().title())
        contentValues.put(MyBookingsColumns.statusValueColumn.name, myBookingsConfirmationResponse.confirmation.status().value())

        // The vehicle title is the marker fromCursor uses to decide whether a vehicle image
        // exists.
        contentValues.put(MyBookingsColumns.vehicleImageUrlColumn.name, myBookingsConfirmationResponse.confirmation.vehicle()?.imageURL())
        contentValues.put(MyBookingsColumns.vehicleSubtitleColumn.name, myBookingsConfirmationResponse.confirmation.vehicle()?.subtitle())
        contentValues.put(MyBookingsColumns.vehicleTitleColumn.name, myBookingsConfirmationResponse.confirmation.vehicle()?.title())

        return contentValues
    }

}
