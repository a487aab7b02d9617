package elrilin.tripgo.data.alerts

import io.reactivex.Flowable

/**
 * Stores parent-child stop pairs, later queried by parent stop code.
 */
interface StopRelationDao {
    fun saveStopRelations(stopRelations: List<StopRelationEntity>)

    /**
     * Query relations by parent stop code
     */
    fun findByParentStopCode(parentStopCode: String): Flowable<List<StopRelationEntity>>
}
