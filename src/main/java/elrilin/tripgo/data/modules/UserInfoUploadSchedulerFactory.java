/*
 * Stateless Dagger factory shared through one static instance; each get() still builds a new
 * UserInfoUploadScheduler that needs no dependencies.
 */
package elrilin.tripgo.data.modules;

import dagger.internal.Factory;

public final class UserInfoUploadSchedulerFactory implements Factory<UserInfoUploadScheduler> {
    private static final UserInfoUploadSchedulerFactory INSTANCE = new UserInfoUploadSchedulerFactory();

    public UserInfoUploadScheduler get() {
        return new UserInfoUploadScheduler();
    }

    public static UserInfoUploadSchedulerFactory getInstance() {
        return INSTANCE;
    }
}
