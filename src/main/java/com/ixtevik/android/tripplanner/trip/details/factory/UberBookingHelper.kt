/*
 * Configures the Uber SDK session and its single sign-on deeplink from app string resources, and
 * submits a booking form carrying the user's Uber OAuth token. The book flow builds an
 * ExternalOAuth record from the token, attaches it to the form, turns the form's fields into an
 * InputForm and posts that to the form action's URL through BookingService.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import android.app.Activity
import android.content.Context
import com.ixtevik.android.tripplanner.R
import com.elrilin.android.tripkit.booking.BookingForm
import com.elrilin.android.tripkit.booking.BookingService
import com.elrilin.android.tripkit.booking.ExternalOAuth
import com.elrilin.android.tripkit.booking.InputForm
import com.uber.sdk.android.core.Deeplink
import com.uber.sdk.android.core.auth.SsoDeeplink
import com.uber.sdk.core.auth.AccessToken
import com.uber.sdk.core.auth.Scope
import com.uber.sdk.core.client.SessionConfiguration
import rx.Observable
import java.util.concurrent.Callable

open class UberBookingHelper(private val bookingService: BookingService) {
    companion object {
        /**
         * The client id and secret come from string resources, and only the REQUEST scope is asked
         * for.
         */
        fun buildSessionConfig(context: Context) = SessionConfiguration.Builder()
            .setClientId(context.getString(R.string.uber_client_id))
            .setClientSecret(context.getString(R.string.uber_client_secret))
            .setScopes(setOf(Scope.REQUEST))
            .build()

        fun buildSsoDeeplink(activity: Activity, requestCode: Int): Deeplink {
            val config = buildSessionConfig(activity)
            return SsoDeeplink.Builder(activity)
                .clientId(config.clientId)
                .scopes(config.scopes)
                .customScopes(config.customScopes)
                .activityRequestCode(requestCode)
                .build()
        }
    }

    open fun book(accessToken: AccessToken, bookingForm: BookingForm): Observable<BookingForm> {
        return Observable.fromCallable(Callable {
                // A null form value becomes an empty product string.
                val productToBook = (bookingForm.value ?: "").toString()
                ExternalOAuth.builder()
                    .product(productToBook)
                    .accessToken(accessToken.token)
                    .refreshToken(accessToken.refreshToken)
                    .expiresIn(accessToken.expiresIn)
                    .build()
            })
            .map { request: ExternalOAuth -> bookingForm.withExternalOAuth(request) }
            .flatMap { bookingFormWithMaybeAction: BookingForm ->
                val credential = InputForm.from(bookingFormWithMaybeAction.fields)
                // The form must carry an action here; if it does not, the non-null assertion
                // throws inside flatMap and the stream ends with an error.
                bookingService.postBookingForm(bookingFormWithMaybeAction.action!!.url, credential)
            }
    }
}
