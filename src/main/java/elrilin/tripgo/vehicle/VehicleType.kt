/*
 * Vehicle kinds, each paired with a lowercase string value such as "4wd".
 */
package elrilin.tripgo.vehicle

enum class VehicleType(val value: String) {
    Car("car"),
    Bicycle("bicycle"),
    Motorcycle("motorcycle"),
    FourWheelDrive("4wd")
}
