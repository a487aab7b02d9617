package elrilin.tripgo.analytics

/**
 * Saves, loads and deletes UserInfo keyed by trip group id, which may be null.
 */
interface AnalyticsService {

  fun saveTripGroupInfo(tripGroupId: String?, info: UserInfo): rx.f_2<Unit>

  fun loadTripGroupInfo(tripGroupId: String?): rx.f_2<UserInfo>

  fun deleteTripGroup(tripGroupId: String?): rx.b_2

}
