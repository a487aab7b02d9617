/*
 * Drives the vehicle occupancy section through data-binding fields. bindVehicle decides whether
 * the switch and the header are shown. It fills the header from the vehicle's average occupancy
 * using the four occupancy mappers, and turns each component group into a row of carriage icons
 * that ends with a head icon. hasAnyState reads the current flags, so it is meaningful only after
 * bindVehicle has run.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import elrilin.tripkit.routing.VehicleComponent
import elrilin.tripkit.routing.Occupancy
import elrilin.tripkit.routing.RealtimeVehicle

open class VehicleViewModel(private val context: Context) {

    val headerIcon = ObservableField<Drawable>()
    val headerText = ObservableField<String>()
    val hasComponents = ObservableBoolean(false)
    val summaryText = ObservableInt()
    val itemBinding: ItemBinding<DrawableIcon> = ItemBinding.of<DrawableIcon>(BR.item, R.layout.train_item)
    val occupancyIcon = ObservableField<Drawable>()

    val items: ObservableList<DrawableIcon> = ObservableArrayList()

    val showSwitch = ObservableBoolean(false)

    open fun bindVehicle(vehicle: RealtimeVehicle, showDetails: Boolean) {
        showSwitch.set(vehicle.hasVehiclesOccupancy())
        // Counts the components across all groups; null components count as 0.
        val componentsCount = vehicle.components.orEmpty()
            .fold(0) { acc: Int, components -> acc + components.size }

        // The header shows only when there is at least one component and the vehicle has
        // single-vehicle occupancy or showDetails is set. The next check repeats this condition,
        // so occupancy is bound exactly when the header is visible.
        hasComponents.set(componentsCount > 0 && (vehicle.hasSingleVehicleOccupancy() || showDetails))
        if (componentsCount > 0 && (vehicle.hasSingleVehicleOccupancy() || showDetails)) {
            bindOccupancy(vehicle.getAverageOccupancy()!!)
        }
        if (vehicle.hasVehiclesOccupancy()) {
            bindComponents(vehicle.components!!)

        }
    }

    fun hasAnyState() = showSwitch.get() || hasComponents.get()

    private fun bindComponents(components: List<List<VehicleComponent>>) {
        val layoutItemsFlat = components.map { it: List<VehicleComponent> ->
            it.mapIndexed { index, component: VehicleComponent ->
                DrawableIcon(ContextCompat.getColor(context, OccupancyColorMapper.occupancyColorRes(component.getOccupancyStatus())), ContextCompat.getDrawable(context, if (index == it.lastIndex) R.drawable.ic_train_head else R.drawable.ic_train_carriage))
            }
        }.flatten()
        // Clearing first makes a rebind replace the list instead of appending to it.
        items.clear()
        items.addAll(layoutItemsFlat)
    }

    private fun bindOccupancy(status: Occupancy?) {
        val statusString = context.getString(OccupancyTextMapper.occupancyTextRes(status))
        headerText.set(statusString.uppercase())
        headerIcon.set(ContextCompat.getDrawable(context,
            OccupancyIconMapper.occupancyIconRes(status)))
        summaryText.set(ContextCompat.getColor(context, OccupancyColorMapper.occupancyColorRes(status)))
        val occupancyImage = OccupancyWarningMapper.occupancyWarningText(status)
        // A resource of 0 means there is no warning image, so the icon is cleared to null.
        occupancyIcon.set(if (occupancyImage == 0) null else ContextCompat.getDrawable(context, occupancyImage))
    }
}
