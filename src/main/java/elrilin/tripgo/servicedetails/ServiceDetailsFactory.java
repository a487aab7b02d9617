package elrilin.tripgo.servicedetails;

public final class ServiceDetailsFactory implements dagger.a.c_2 {
    private ServiceRepositoryCaster module;
    private javax.a.a_2<ServiceRepositoryBase> contextProvider;

    @Override
    public Object b() {
        return getRepository();
    }

    public ServiceRepository getRepository() {
        // Each call pulls a value from contextProvider and converts it through the module. Nothing
        // is cached here.
        return provideServiceDetailsFrom(module, contextProvider.b());
    }

    public static ServiceRepository provideServiceDetailsFrom(ServiceRepositoryCaster module, ServiceRepositoryBase contextProvider) {
        return dagger.a.g.a(module.toServiceRepository(contextProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
