/*
 * Supplies a ServiceRepository for injection: each get() or getRepository() call takes a fresh
 * ServiceRepositoryBase from the provider and, with the stored module, passes it to the static
 * method. That method converts it through toServiceRepository and throws if the result is null.
 */
package elrilin.tripgo.servicedetails;

public final class ServiceDetailsFactory implements dagger.internal.Factory {
    private ServiceRepositoryCaster module;
    private javax.inject.Provider<ServiceRepositoryBase> contextProvider;

    public ServiceDetailsFactory(
            ServiceRepositoryCaster module,
            javax.inject.Provider<ServiceRepositoryBase> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return getRepository();
    }

    public ServiceRepository getRepository() {
        // Nothing is cached here, so every call asks the provider again and converts again.
        return provideServiceDetailsFrom(module, contextProvider.get());
    }

    public static ServiceRepository provideServiceDetailsFrom(ServiceRepositoryCaster module, ServiceRepositoryBase contextProvider) {
        return dagger.internal.Preconditions.checkNotNull(module.toServiceRepository(contextProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
