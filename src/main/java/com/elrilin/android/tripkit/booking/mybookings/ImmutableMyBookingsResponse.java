package com.elrilin.android.tripkit.booking.mybookings;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link MyBookingsResponse}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableMyBookingsResponse.builder()}.
 */
@SuppressWarnings({"all"})
@JsonAdapter(GsonAdaptersMyBookingsResponse.class)
public final class ImmutableMyBookingsResponse extends MyBookingsResponse {
  private final List<MyBookingsConfirmationResponse> bookings;
  private final int count;

  // bookings is never null because the builder starts with an empty list. An unset count takes the
  // superclass default.
  private ImmutableMyBookingsResponse(MyBookingsResponseBuilder builder) {
    this.bookings = unmodifiableCopy(true, builder.bookings);
    this.count = builder.isCountSet()
        ? builder.count
        : super.getCount();
  }

  /**
   * @return The value of the {@code bookings} attribute
   */
  @Override
  public List<MyBookingsConfirmationResponse> getBookings() {
    return bookings;
  }

  /**
   * @return The value of the {@code count} attribute
   */
  @Override
  public int getCount() {
    return count;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMyBookingsResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMyBookingsResponse
        && equalTo((ImmutableMyBookingsResponse) another);
  }

  // bookings is never null, so it is compared directly.
  private boolean equalTo(ImmutableMyBookingsResponse another) {
    return bookings.equals(another.bookings)
        && count == another.count;
  }

  /**
   * Computes a hash code from attributes: {@code bookings}, {@code count}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + value with wrapping. For example, the first step gives
    // 177573 + bookings hash.
    int h = 5381;
    h += (h << 5) + bookings.hashCode();
    h += (h << 5) + count;
    return h;
  }

  /**
   * Prints the immutable value {@code MyBookingsResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("MyBookingsResponse{");
    builder.append("bookings=").append(bookings);
    builder.append(", ");
    builder.append("count=").append(count);
    builder.append("}");
    return builder.toString();
  }

  /**
   * Creates a builder for {@link ImmutableMyBookingsResponse ImmutableMyBookingsResponse}.
   * @return A new ImmutableMyBookingsResponse builder
   */
  public static MyBookingsResponseBuilder builder() {
    return new MyBookingsResponseBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableMyBookingsResponse ImmutableMyBookingsResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code MyBookingsResponseBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class MyBookingsResponseBuilder {
    /**
     * Here initBits only records whether count was set. No attribute is required, so build() never
     * throws for missing values.
     */
    private long initBits;

    private List<MyBookingsConfirmationResponse> bookings = new ArrayList<MyBookingsConfirmationResponse>();
    private int count;

    private MyBookingsResponseBuilder() {
    }

    /**
     * Adds one element to {@link MyBookingsResponse#getBookings() bookings} list.
     * @param element A bookings element
     * @return {@code this} builder for use in a chained invocation
     */
    public final MyBookingsResponseBuilder addBooking(MyBookingsConfirmationResponse element) {
      this.bookings.add(checkNotNull(element, "bookings element"));
      return this;
    }

    /**
     * Adds elements to {@link MyBookingsResponse#getBookings() bookings} list.
     * @param elements An iterable of bookings elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final MyBookingsResponseBuilder addAllBookings(Iterable<? extends MyBookingsConfirmationResponse> elements) {
      // A null iterable or a null element throws NullPointerException. Elements before a null
      // element stay added.
      for (MyBookingsConfirmationResponse element : elements) {
        this.bookings.add(checkNotNull(element, "bookings element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link MyBookingsResponse#getCount() count} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link MyBookingsResponse#getCount() count}.</em> 
     * @param count The value for count 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MyBookingsResponseBuilder setCount(int count) {
      this.count = count;
      initBits |= 0x1L;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMyBookingsResponse ImmutableMyBookingsResponse}.
     * @return An immutable instance of MyBookingsResponse
     */
    public ImmutableMyBookingsResponse build() {
      return new ImmutableMyBookingsResponse(this);
    }

    private boolean isCountSet() {
      return (initBits & 0x1L) != 0;
    }
  }

  private static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  // Sizes 0 and 1 give compact immutable lists. With purge true, longer lists are copied, so the
  // builder's list is never shared.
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
}
