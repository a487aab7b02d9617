/*
 * Carparks compare and hash by carparkId alone, which only this class can set; vacancy has four
 * levels, including UNKNOWN.
 */
package elrilin.tripgo.carpark

abstract class CarparkBase {

    var carparkId: String? = null
        private set

    override fun equals(other: Any?) = other is Carpark && carparkId == other.carparkId

    override fun hashCode() = carparkId!!.hashCode()

    enum class Vacancy {
        UNKNOWN, NO_VACANCY, LIMITED_VACANCY, PLENTY_VACANCY,
    }
}
