/*
 * A stateless factory shared as one INSTANCE; each get() still returns a new AgendaValueSummarizer
 * built with no arguments.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;

public final  class ConfigFactory implements Factory<AgendaValueSummarizer> {
  private static final ConfigFactory INSTANCE = new ConfigFactory();

  @Override
  public AgendaValueSummarizer get() {
    return new AgendaValueSummarizer();
  }

  public static ConfigFactory create() {
    return INSTANCE;
  }
}
