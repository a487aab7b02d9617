package elrilin.tripgo.analytics

/**
 * Saves, loads and deletes UserInfo keyed by trip group id.
 */
interface AnalyticsService {

  fun saveTripGroupInfo(tripGroupId: String, info: UserInfo): rx.Observable<Unit>

  fun loadTripGroupInfo(tripGroupId: String): rx.Observable<UserInfo>

  fun deleteTripGroup(tripGroupId: String): rx.Completable

}
