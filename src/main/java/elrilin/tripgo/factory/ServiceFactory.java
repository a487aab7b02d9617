/*
 * Dagger factory that gives each new RequestFeatureProvider a DoubleCheck.lazy around the
 * UserVoiceFeedback provider, so feedback is created on first use and then reused through that
 * Lazy.
 */
package elrilin.tripgo.factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<RequestFeatureProvider> {
  private final Provider<UserVoiceFeedback> provider;

  public ServiceFactory(Provider<UserVoiceFeedback> provider) {
    this.provider = provider;
  }

  public RequestFeatureProvider get() {
    return new RequestFeatureProvider(DoubleCheck.lazy(provider));
  }

  public static ServiceFactory create(Provider<UserVoiceFeedback> provider) {
    return new ServiceFactory(provider);
  }
}
