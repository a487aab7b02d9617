/*
 * TripAction keeping its activity and trip group private, exposing only the goToTripDetails
 * callback.
 */
package elrilin.tripgo.tripresults

import androidx.appcompat.app.AppCompatActivity
import elrilin.tripkit.routing.TripGroup

class TripDetailsAction(private val activity: AppCompatActivity, private val selectedTripGroup: TripGroup, val goToTripDetails: () -> Unit) : TripAction()
