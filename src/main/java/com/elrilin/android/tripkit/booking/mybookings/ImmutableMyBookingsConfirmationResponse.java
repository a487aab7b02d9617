package com.elrilin.android.tripkit.booking.mybookings;

import com.google.gson.annotations.JsonAdapter;
import com.elrilin.android.common.model.BookingConfirmation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link MyBookingsConfirmationResponse}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableMyBookingsConfirmationResponse.builder()}.
 */
@SuppressWarnings({"all"})
@JsonAdapter(GsonAdaptersMyBookingsConfirmationResponse.class)
public final class ImmutableMyBookingsConfirmationResponse extends MyBookingsConfirmationResponse {
  private final BookingConfirmation confirmation;
  private final int index;
  private final int time;
  private final List<String> trips;
  private final String mode;
  private transient volatile LazyAttributes lazyAttributes;

  // Order matters. Explicitly set index and time go into lazyAttributes first. Reading them back
  // then fills any unset one from the superclass default, which may itself call getIndex or
  // getTime. Clearing lazyAttributes last switches the getters to the final fields.
  private ImmutableMyBookingsConfirmationResponse(MyBookingsConfirmationResponseBuilder builder) {
    this.lazyAttributes = new LazyAttributes();
    this.confirmation = builder.confirmation;
    // Null trips stays null. Otherwise the list is copied, so later builder changes do not reach
    // this instance.
    this.trips = builder.trips == null ? null : unmodifiableCopy(true, builder.trips);
    this.mode = builder.mode;
    if (builder.isIndexSet()) {
      this.lazyAttributes.setIndex(builder.index);
    }
    if (builder.isTimeSet()) {
      this.lazyAttributes.setTime(builder.time);
    }
    this.index = lazyAttributes.getIndex();    this.time = lazyAttributes.getTime();
    this.lazyAttributes = null;
  }

  /**
   * @return The value of the {@code confirmation} attribute
   */
  @Override
  public BookingConfirmation getConfirmation() {
    return confirmation;
  }

  /**
   * @return The value of the {@code index} attribute
   */
  @Override
  public int getIndex() {
    // lazyAttributes is non-null only while the constructor runs, when a superclass default may
    // call this getter before the field is assigned.
    LazyAttributes lazyAttributes = this.lazyAttributes;
    return lazyAttributes != null
        ? lazyAttributes.getIndex()
        : this.index;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @Override
  public int getTime() {
    LazyAttributes lazyAttributes = this.lazyAttributes;
    return lazyAttributes != null
        ? lazyAttributes.getTime()
        : this.time;
  }

  /**
   * @return The value of the {@code trips} attribute
   */
  @Override
  public List<String> getTrips() {
    return trips;
  }

  /**
   * @return The value of the {@code mode} attribute
   */
  @Override
  public String getMode() {
    return mode;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMyBookingsConfirmationResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMyBookingsConfirmationResponse
        && equalTo((ImmutableMyBookingsConfirmationResponse) another);
  }

  // confirmation is never null because build() requires it, so it is dereferenced directly. trips
  // and mode may be null.
  private boolean equalTo(ImmutableMyBookingsConfirmationResponse another) {
    return confirmation.equals(another.confirmation)
        && index == another.index
        && time == another.time
        && equalsNullable(trips, another.trips)
        && equalsNullable(mode, another.mode);
  }

  /**
   * Computes a hash code from attributes: {@code confirmation}, {@code index}, {@code time}, {@code trips}, {@code mode}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + value, and int overflow wraps. For example, the first step
    // gives 5381 * 33 + confirmation hash = 177573 + that hash.
    int h = 5381;
    h += (h << 5) + confirmation.hashCode();
    h += (h << 5) + index;
    h += (h << 5) + time;
    h += (h << 5) + hashOrZero(trips);
    h += (h << 5) + hashOrZero(mode);
    return h;
  }

  /**
   * Prints the immutable value {@code MyBookingsConfirmationResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("MyBookingsConfirmationResponse{");
    builder.append("confirmation=").append(confirmation);
    builder.append(", ");
    builder.append("index=").append(index);
    builder.append(", ");
    builder.append("time=").append(time);
    builder.append(", ");
    builder.append("trips=").append(trips);
    builder.append(", ");
    builder.append("mode=").append(mode);
    builder.append("}");
    return builder.toString();
  }

  /**
   * Creates a builder for {@link ImmutableMyBookingsConfirmationResponse ImmutableMyBookingsConfirmationResponse}.
   * @return A new ImmutableMyBookingsConfirmationResponse builder
   */
  public static MyBookingsConfirmationResponseBuilder builder() {
    return new MyBookingsConfirmationResponseBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableMyBookingsConfirmationResponse ImmutableMyBookingsConfirmationResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code MyBookingsConfirmationResponseBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class MyBookingsConfirmationResponseBuilder {
    /**
     * initBits starts with the confirmation bit set. setConfirmation clears it, and build() throws
     * while any bit remains. optBits records index (0x1) and time (0x2) as explicitly set, so a
     * set value of 0 still overrides the default.
     */
    private static final long INIT_BIT_CONFIRMATION = 0x1L;
    private long initBits = 0x1L;
    private long optBits;

    private BookingConfirmation confirmation;
    private int index;
    private int time;
    private List<String> trips = null;
    private String mode;

    private MyBookingsConfirmationResponseBuilder() {
    }

    /**
     * Initializes the value for the {@link MyBookingsConfirmationResponse#getConfirmation() confirmation} attribute.
     * @param confirmation The value for confirmation 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MyBookingsConfirmationResponseBuilder setConfirmation(BookingConfirmation confirmation) {
      this.confirmation = checkNotNull(confirmation, "confirmation");
      initBits &= ~INIT_BIT_CONFIRMATION;
      return this;
    }

    /**
     * Initializes the value for the {@link MyBookingsConfirmationResponse#getIndex() index} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link MyBookingsConfirmationResponse#getIndex() index}.</em> 
     * @param index The value for index 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MyBookingsConfirmationResponseBuilder setIndex(int index) {
      this.index = index;
      optBits |= 0x1L;
      return this;
    }

    /**
     * Initializes the value for the {@link MyBookingsConfirmationResponse#getTime() time} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link MyBookingsConfirmationResponse#getTime() time}.</em> 
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MyBookingsConfirmationResponseBuilder setTime(int time) {
      this.time = time;
      optBits |= 0x2L;
      return this;
    }

    /**
     * Adds one element to {@link MyBookingsConfirmationResponse#getTrips() trips} list.
     * @param element A trips element
     * @return {@code this} builder for use in a chained invocation
     */
    public final MyBookingsConfirmationResponseBuilder addTrip(String element) {
      // The list is created on first add, so trips stays null until an element is added. A null
      // element throws NullPointerException.
      if (this.trips == null) {
        this.trips = new ArrayList<String>();
      }
      this.trips.add(checkNotNull(element, "trips element"));
      return this;
    }

    /**
     * Sets or replaces all elements for {@link MyBookingsConfirmationResponse#getTrips() trips} list.
     * @param elements An iterable of trips elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final MyBookingsConfirmationResponseBuilder setTrips(Iterable<String> elements) {
      // A null argument resets trips to null, while an empty iterable gives an empty list.
      if (elements == null) {
        this.trips = null;
        return this;
      }
      this.trips = new ArrayList<String>();
      return addAllTrips(elements);
    }

    /**
     * Adds elements to {@link MyBookingsConfirmationResponse#getTrips() trips} list.
     * @param elements An iterable of trips elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final MyBookingsConfirmationResponseBuilder addAllTrips(Iterable<String> elements) {
      // A null iterable or a null element throws NullPointerException. Elements before a null
      // element stay added.
      checkNotNull(elements, "trips element");
      if (this.trips == null) {
        this.trips = new ArrayList<String>();
      }
      for (String element : elements) {
        this.trips.add(checkNotNull(element, "trips element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link MyBookingsConfirmationResponse#getMode() mode} attribute.
     * @param mode The value for mode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MyBookingsConfirmationResponseBuilder setMode(String mode) {
      // Null is accepted, because mode is optional.
      this.mode = mode;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMyBookingsConfirmationResponse ImmutableMyBookingsConfirmationResponse}.
     * @return An immutable instance of MyBookingsConfirmationResponse
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableMyBookingsConfirmationResponse build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMyBookingsConfirmationResponse(this);
    }

    private boolean isIndexSet() {
      return (optBits & 0x1L) != 0;
    }

    private boolean isTimeSet() {
      return (optBits & 0x2L) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_CONFIRMATION) != 0) attributes.add("confirmation");
      return "Cannot build MyBookingsConfirmationResponse, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  private static int hashOrZero(Object object) {
    return object == null ? 0 : object.hashCode();
  }

  private static boolean equalsNullable(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }

  // Sizes 0 and 1 become compact immutable lists. With purge true, longer lists are copied, so the
  // result never shares the builder's list.
  private static <T> List<T> unmodifiableCopy(boolean purge, List<T> list) {
    switch(list.size()) {
      case 0: return Collections.emptyList();
      case 1: return Collections.singletonList(list.get(0));
      default:
        if (purge) {
          return Collections.unmodifiableList(new ArrayList<T>(list));
        }
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
    }
  }

  // Each attribute's state is 0 (not computed), -1 (being computed) or 1 (known). Marking -1
  // before calling the superclass lets a default that reaches itself fail with
  // IllegalStateException instead of recursing. An example is a getIndex default that calls
  // getTime whose default calls getIndex.
  private final class LazyAttributes {
    private byte indexState = 0;
    private int index;
    private byte timeState = 0;
    private int time;

    int getIndex() {
      if (indexState == -1) {
        throw new IllegalStateException(formatCycleMessage());
      }
      if (indexState == 0) {
        indexState = -1;
        this.index = ImmutableMyBookingsConfirmationResponse.super.getIndex();
        indexState = 1;
      }
      return index;
    }

    void setIndex(int index) {
      this.index = index;
      indexState = 1;
    }

    int getTime() {
      if (timeState == -1) {
        throw new IllegalStateException(formatCycleMessage());
      }
      if (timeState == 0) {
        timeState = -1;
        this.time = ImmutableMyBookingsConfirmationResponse.super.getTime();
        timeState = 1;
      }
      return time;
    }

    void setTime(int time) {
      this.time = time;
      timeState = 1;
    }

    private String formatCycleMessage() {
      List<String> attributes = new ArrayList<String>();
      if (indexState == -1) attributes.add("index");
      if (timeState == -1) attributes.add("time");
      return "Cannot build MyBookingsConfirmationResponse, attribute initializers form cycle " + attributes;
    }
  }
}
