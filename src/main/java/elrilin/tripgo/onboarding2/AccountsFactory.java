/*
 * Dagger factory for ScreenTracker whose get() always hands out a new NoOpScreenTracker; create()
 * returns the single shared factory instance.
 */
package elrilin.tripgo.onboarding2;

import dagger.internal.Factory;

public final class AccountsFactory implements Factory<ScreenTracker> {
  private static final AccountsFactory INSTANCE = new AccountsFactory();

  public static AccountsFactory create() {
    return INSTANCE;
  }

  @Override
  public ScreenTracker get() {
    return new NoOpScreenTracker();
  }
}
