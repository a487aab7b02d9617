/*
 * Immutable upload body holding an ordered list of location samples, built through a builder. The
 * builder gathers samples into a mutable list and rejects null elements. At build time it hands
 * the new instance an unmodifiable copy, so later builder calls cannot change bodies already
 * built. Equality and hash delegate to the list, so two bodies are equal when they hold equal
 * samples in the same order.
 */
package elrilin.tripgo.data.tripprogress;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonAdapter(GsonAdaptersUpdateProgressBody.class)
final class ImmutableUpdateProgressBody extends UpdateProgressBody {
  private final List<LocationSampleDto> samples;

  private ImmutableUpdateProgressBody(List<LocationSampleDto> samples) {
    this.samples = samples;
  }

  @Override
  public List<LocationSampleDto> samples() {
    return samples;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUpdateProgressBody
        && isEqualTo((ImmutableUpdateProgressBody) another);
  }

  private boolean isEqualTo(ImmutableUpdateProgressBody another) {
    return samples.equals(another.samples);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + samples.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "UpdateProgressBody{"
        + "samples=" + samples
        + "}";
  }

  /**
   * Throws NullPointerException carrying the given message when the reference is null.
   */
  private static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  // Wraps the list as unmodifiable; copies it first when asked, otherwise trims it in place.
  private static <T> List<T> copyOf(boolean copy, List<T> list) {
    // Sizes 0 and 1 return a shared empty list or a new singleton list, whatever copy says, so the
    // caller's list is never kept.
    int size = list.size();
    switch (size) {
    case 0:
      return Collections.emptyList();
    case 1:
      return Collections.singletonList(list.get(0));
    default:
    }
    if (copy) {
      return Collections.unmodifiableList(new ArrayList<T>(list));
    }
    if (list instanceof ArrayList<?>) {
      ((ArrayList<?>) list).trimToSize();
    }
    return Collections.unmodifiableList(list);
  }

  public static class ImmutableUpdateProgressBodyBuilder {
    /**
     * Lives for the builder's whole lifetime and keeps growing across calls until setSamples
     * clears it.
     */
    private List<LocationSampleDto> samples = new ArrayList<LocationSampleDto>();

    public ImmutableUpdateProgressBodyBuilder() {
      // Only the public UpdateProgressBody.UpdateProgressBodyBuilder subclass passes this check.
      if (!(this instanceof UpdateProgressBody.UpdateProgressBodyBuilder)) throw new UnsupportedOperationException("Use: new UpdateProgressBody.Builder()");
    }

    public final UpdateProgressBody.UpdateProgressBodyBuilder addSample(LocationSampleDto element) {
      this.samples.add(checkNotNull(element, "samples element"));
      return (UpdateProgressBody.UpdateProgressBodyBuilder) this;
    }

    public final UpdateProgressBody.UpdateProgressBodyBuilder setSamples(Iterable<? extends LocationSampleDto> elements) {
      // Clears before adding. If an element is null, NullPointerException stops the loop and
      // leaves the elements before it in the list.
      this.samples.clear();
      return addAllSamples(elements);
    }

    public final UpdateProgressBody.UpdateProgressBodyBuilder addAllSamples(Iterable<? extends LocationSampleDto> elements) {
      for (LocationSampleDto element : elements) {
        this.samples.add(checkNotNull(element, "samples element"));
      }
      return (UpdateProgressBody.UpdateProgressBodyBuilder) this;
    }

    public UpdateProgressBody build() {
      // copy is true, so the body owns its own list, and the builder can keep adding without
      // touching bodies already built.
      return new ImmutableUpdateProgressBody(copyOf(true, samples));
    }
  }
}
