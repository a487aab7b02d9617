/*
 * Stateless singleton factory whose get() returns a brand-new UserVoiceFeedback on every call.
 */
package elrilin.tripgo.factory;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<UserVoiceFeedback> {
  private static final ModelFactory INSTANCE = new ModelFactory();

  public UserVoiceFeedback get() {
    return new UserVoiceFeedback();
  }

  public static ModelFactory getInstance() {
    return INSTANCE;
  }
}
