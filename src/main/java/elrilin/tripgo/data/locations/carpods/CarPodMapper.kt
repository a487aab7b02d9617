/*
 * Turns car pod locations into Room rows and pairs each CarPodEntity with its vehicles; pod, icon
 * and operator fields are copied one by one, and each vehicle is linked to its pod by the pod id.
 */
package elrilin.tripgo.data.locations.carpods

open class CarPodMapper {
    fun mapToEntities(key : String, carPods : List<CarPodLocation>) : List<Pair<CarPodEntity,List<CarPodVehicle>?>> {
        return carPods.map { carPod ->
            CarPodEntity().apply {
                address = carPod.address
                id = carPod.id
                latitude = carPod.lat
                longitude = carPod.lng
                localIcon = carPod.modeInfo.localIconName
                remoteIcon = carPod.modeInfo.remoteIconName
                name = carPod.name
                operatorName = carPod.carPod.operator.name
                phone = carPod.carPod.operator.phone
                website = carPod.carPod.operator.website
                // this.key targets the entity's property; a bare key inside apply resolves to the
                // function parameter.
                this.key = key
                availableChargingSpaces = carPod.carPod.availableChargingSpaces
                availableVehicles = carPod.carPod.availableVehicles
                inService = carPod.carPod.inService
                totalSpaces = carPod.carPod.totalSpaces
                lastUpdate = carPod.carPod.lastUpdate
                deepLink = carPod.carPod.deepLink
                // A null appInfo leaves appUrlAndroid null.
                appUrlAndroid = carPod.carPod.operator.appInfo?.appURLAndroid
            } to carPod.carPod.vehicles?.map {
                CarPodVehicle().apply {
                        code = carPod.id
                        address = it.fuelType
                        description = it.licensePlate
                        name = it.name
                    }
            }
        }
    }
}
