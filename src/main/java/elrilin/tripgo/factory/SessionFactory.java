/*
 * Dagger factory that gives each new ReportBugProvider a DoubleCheck.lazy around the
 * UserVoiceFeedback provider, so feedback is created on first use and then reused through that
 * Lazy.
 */
package elrilin.tripgo.factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<ReportBugProvider> {
  private final Provider<UserVoiceFeedback> provider;

  public SessionFactory(Provider<UserVoiceFeedback> provider) {
    this.provider = provider;
  }

  public ReportBugProvider get() {
    return new ReportBugProvider(DoubleCheck.lazy(provider));
  }

  public static SessionFactory create(Provider<UserVoiceFeedback> provider) {
    return new SessionFactory(provider);
  }
}
