/*
 * Immutable calendar value with an id, a name and a color, compared and hashed on all three.
 * Instances are made only through the Builder, which clears one bit of initBits per setter. build
 * refuses to construct until all three bits are clear, and its message names exactly the fields
 * that are missing.
 */
package elrilin.calendarselector;

import java.util.ArrayList;
import java.util.List;

public final class AutoValue_Calendar extends Calendar {

  private  final long id;
  private  final String name;
  private  final int color;

  private AutoValue_Calendar(
      long id,
      String name,
      int color) {
    this.id = id;
    this.name = name;
    this.color = color;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public int color() {
    return color;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutoValue_Calendar) {
      AutoValue_Calendar that = (AutoValue_Calendar) o;
      // name is never null here because the builder rejects a null name and requires one to be
      // set.
      return (this.id == that.id())
           && (this.name.equals(that.name()))
           && (this.color == that.color());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 5381 and, for each field, computes h = 33*h + field, since h + (h<<5) is 33*h; int
    // overflow just wraps. The long id is folded to an int by XORing its halves, so id 1
    // contributes 1.
    int h = 5381;
    h += (h << 5) + (int) (id ^ (id >>> 32));
    h += (h << 5) + name.hashCode();
    h += (h << 5) + color;
    return h;
  }

  @Override
  public String toString() {
    return "Calendar{"
         + "id=" + id + ", "
         + "name=" + name + ", "
         + "color=" + color
        + "}";
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private static <T> T requireNonNull(T value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }

   public static final class Builder {
    private long id;
    private String name;
    private int color;
    /**
     * One bit per required field: 0x1 for id, 0x2 for name and 0x4 for color. All three start set.
     */
    private long initBits = 0x7;

    private Builder() {
    }

    public final Builder setId(long id) {
      this.id = id;
      // Clearing the bit marks id as supplied. Calling the setter again leaves it cleared.
      initBits &= ~0x1;
      return this;
    }

    public final Builder setName(String name) {
      // A null name fails here, before its bit is cleared.
      this.name = requireNonNull(name, "name");
      initBits &= ~0x2;
      return this;
    }

    public final Builder setColor(int color) {
      this.color = color;
      initBits &= ~0x4;
      return this;
    }

    public AutoValue_Calendar build() {
      // For example, after only setId, initBits is 0x6 and the message lists name and color.
      if (initBits != 0) {
        throw new IllegalStateException(missingRequiredProperties());
      }
      return new AutoValue_Calendar(
          this.id,
          this.name,
          this.color);
    }

    private String missingRequiredProperties() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & 0x1) != 0) {
        attributes.add("id");
      }
      if ((initBits & 0x2) != 0) {
        attributes.add("name");
      }
      if ((initBits & 0x4) != 0) {
        attributes.add("color");
      }
      return "Cannot build Calendar"
          + ", some of required attributes are not set "
          + attributes;
    }
  }

}
