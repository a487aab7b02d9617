/*
 * Observable row state for a data-bound parking lot; rows sort by the wrapped lot's order(), and a
 * tap posts a SelectParkingLot event carrying that lot to the app bus.
 */
package com.ixtevik.android.tripplanner.parking

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import com.ixtevik.android.tripplanner.BaseApp

class ParkingLotViewModel: Comparable<ParkingLotViewModel> {

  val title = ObservableField<String>()
  val subtitle = ObservableField<String>()
  val distanceText = ObservableField<String>()
  val label = ObservableField<String>()

  val parkingLot = ObservableField<ParkingLot>()

  val visible = ObservableBoolean()
  val loading = ObservableBoolean()
  val highlighted = ObservableBoolean()

  override fun compareTo(other: ParkingLotViewModel) = compareRank(other)

  private fun compareRank(another: ParkingLotViewModel): Int {
    // A lower order() sorts first, and a row with no lot set throws here.
    return parkingLot.get()!!.order() - another.parkingLot.get()!!.order()
  }

  fun onSelect(v: View) {
    BaseApp.getComponent().bus()
        .post(SelectParkingLot(parkingLot.get()!!))
  }

  class SelectParkingLot(val parkingLot: ParkingLot)

}
