/*
 * Casts the base repository to ServiceRepository, throwing ClassCastException otherwise.
 */
package elrilin.tripgo.servicedetails

class ServiceRepositoryCaster {
    fun toServiceRepository(repository: ServiceRepositoryBase): ServiceRepository {
        return repository as ServiceRepository
    }
}
