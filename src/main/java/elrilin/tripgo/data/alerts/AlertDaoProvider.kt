/*
 * Hands out the database's ServiceAlertsDao, obtained through its getParentStopDao accessor.
 */
package elrilin.tripgo.data.alerts

import elrilin.tripgo.data.locations.TripGoDatabase2

class AlertDaoProvider {
    fun provideAlertDao(tripGoDatabase2: TripGoDatabase2): ServiceAlertsDao {
        return tripGoDatabase2.getParentStopDao()
    }
}
