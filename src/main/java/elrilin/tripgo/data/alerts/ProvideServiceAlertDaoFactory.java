/*
 * Lets the dependency injector obtain a ServiceAlertsDao. get hands off to provideAlertDao, which
 * pulls the database from its provider on each call and asks the module to build the DAO from it.
 */
package elrilin.tripgo.data.alerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.data.locations.TripGoDatabase2;

public final class ProvideServiceAlertDaoFactory implements Factory {
    private AlertDaoProvider module;
    private Provider<TripGoDatabase2> databaseProvider;

    public ProvideServiceAlertDaoFactory(
            AlertDaoProvider module,
            Provider<TripGoDatabase2> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public ServiceAlertsDao provideAlertDao() {
        return provideAlertDaoFrom(this.module, this.databaseProvider.get());
    }

    public static ServiceAlertsDao provideAlertDaoFrom(AlertDaoProvider alertDaoProvider, TripGoDatabase2 tripGoDatabase2) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so a null DAO never reaches the caller.
        return Preconditions.checkNotNull(alertDaoProvider.provideAlertDao(tripGoDatabase2), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideAlertDao();
    }
}
