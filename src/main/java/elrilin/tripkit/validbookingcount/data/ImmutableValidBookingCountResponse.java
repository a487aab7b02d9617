/*
 * Immutable value holding the booking count, created only through its Builder. The builder tracks
 * whether count was set and refuses to build otherwise. Equality, hashing and the string form all
 * depend on count alone.
 */
package elrilin.tripkit.validbookingcount.data;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

@JsonAdapter(GsonAdaptersValidBookingCountResponse.class)
final class ImmutableValidBookingCountResponse implements ValidBookingCountResponse {
  private final int count;

  private ImmutableValidBookingCountResponse(final int count) {
    this.count = count;
  }

  @Override
  public int count() {
    return count;
  }

  @Override
  public boolean equals(final Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableValidBookingCountResponse && isEqualTo(
        (ImmutableValidBookingCountResponse) another);
  }

  private boolean isEqualTo(final ImmutableValidBookingCountResponse another) {
    // Two instances are equal exactly when their counts match.
    return count == another.count;
  }

  @Override
  public int hashCode() {
    // With count 3, h becomes 5381 + (5381 << 5) + 3 = 5381 + 172192 + 3 = 177576.
    int h = 5381;
    h += (h << 5) + count;
    return h;
  }

  @Override
  public String toString() {
    return "ValidBookingCountResponse{" + "count=" + count + "}";
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private static final long INIT_BIT_COUNT = 0x1L;
    /**
     * One bit per required attribute; the bit stays set until setCount runs.
     */
    private long initBits = 0x1L;

    private int count;

    private Builder() {
    }

    public final Builder setCount(final int count) {
      this.count = count;
      // Clearing the bit marks count as supplied, even when the value is 0.
      initBits &= ~INIT_BIT_COUNT;
      return this;
    }

    public ImmutableValidBookingCountResponse build() {
      // Any remaining bit means a required attribute was never set, so building is refused.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableValidBookingCountResponse(count);
    }

    private String formatRequiredAttributesMessage() {
      final List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_COUNT) != 0) {
        attributes.add("count");
      }
      return "Cannot build ValidBookingCountResponse, some of required attributes are not set "
          + attributes;
    }
  }
}
