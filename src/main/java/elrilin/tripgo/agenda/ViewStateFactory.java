/*
 * A stateless factory shared as one INSTANCE; each get() returns a new AgendaRatingSummarizer
 * built with no arguments.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;

public final  class ViewStateFactory implements Factory<AgendaRatingSummarizer> {
  private static final ViewStateFactory INSTANCE = new ViewStateFactory();

  @Override
  public AgendaRatingSummarizer get() {
    return new AgendaRatingSummarizer();
  }

  public static ViewStateFactory create() {
    return INSTANCE;
  }
}
