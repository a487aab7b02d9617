package elrilin.tripgo.agenda;

import dagger.internal.Factory;

public final  class HelperFactory implements Factory<AgendaCostSummarizer> {
  private static final HelperFactory INSTANCE = new HelperFactory();

  @Override
  public AgendaCostSummarizer get() {
    return new AgendaCostSummarizer();
  }

  /**
   * Always returns the one stateless instance, while get still builds new summarizers.
   */
  public static HelperFactory create() {
    return INSTANCE;
  }
}
