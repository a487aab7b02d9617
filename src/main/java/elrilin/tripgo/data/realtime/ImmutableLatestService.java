package elrilin.tripgo.data.realtime;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link LatestService}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLatestService.builder()}.
 */
@SuppressWarnings({"all"})
@JsonAdapter(GsonAdaptersLatestService.class)
public final class ImmutableLatestService implements LatestService {
  private final String operator;
  private final String serviceTripID;
  private final String startStopCode;
  private final long startTime;
  // endStopCode is the only attribute that may be null; the builder requires all the others.
  private final String endStopCode;

  private ImmutableLatestService(
      String operator,
      String serviceTripID,
      String startStopCode,
      long startTime,
      String endStopCode) {
    this.operator = operator;
    this.serviceTripID = serviceTripID;
    this.startStopCode = startStopCode;
    this.startTime = startTime;
    this.endStopCode = endStopCode;
  }

  /**
   * @return The value of the {@code operator} attribute
   */
  @Override
  public String getOperator() {
    return operator;
  }

  /**
   * @return The value of the {@code serviceTripID} attribute
   */
  @Override
  public String getServiceTripID() {
    return serviceTripID;
  }

  /**
   * @return The value of the {@code startStopCode} attribute
   */
  @Override
  public String getStartStopCode() {
    return startStopCode;
  }

  /**
   * @return The value of the {@code startTime} attribute
   */
  @Override
  public long getStartTime() {
    return startTime;
  }

  /**
   * @return The value of the {@code endStopCode} attribute
   */
  @Override
  public String getEndStopCode() {
    return endStopCode;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLatestService} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLatestService
        && equalTo((ImmutableLatestService) another);
  }

  private boolean equalTo(ImmutableLatestService another) {
    // Only endStopCode needs a null-safe comparison; the other references are non-null because the
    // builder checks them.
    return operator.equals(another.operator)
        && serviceTripID.equals(another.serviceTripID)
        && startStopCode.equals(another.startStopCode)
        && startTime == another.startTime
        && nullSafeEquals(endStopCode, another.endStopCode);
  }

  /**
   * Computes a hash code from attributes: {@code operator}, {@code serviceTripID}, {@code startStopCode}, {@code startTime}, {@code endStopCode}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + operator.hashCode();
    h += (h << 5) + serviceTripID.hashCode();
    h += (h << 5) + startStopCode.hashCode();
    // Folds the long into an int by XOR-ing its high and low 32 bits. For example, startTime
    // 0x1_0000_0002 gives 0x1_0000_0003, which casts to 3.
    h += (h << 5) + (int) (startTime ^ (startTime >>> 32));
    // A null endStopCode contributes 0 to the hash.
    h += (h << 5) + nullSafeHashCode(endStopCode);
    return h;
  }

  /**
   * Prints the immutable value {@code LatestService} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LatestService{"
        + "operator=" + operator
        + ", serviceTripID=" + serviceTripID
        + ", startStopCode=" + startStopCode
        + ", startTime=" + startTime
        + ", endStopCode=" + endStopCode
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableLatestService ImmutableLatestService}.
   * <pre>
   * ImmutableLatestService.builder()
   *    .setOperator(String) // required {@link LatestService#getOperator() operator}
   *    .setServiceTripID(String) // required {@link LatestService#getServiceTripID() serviceTripID}
   *    .setStartStopCode(String) // required {@link LatestService#getStartStopCode() startStopCode}
   *    .setStartTime(long) // required {@link LatestService#getStartTime() startTime}
   *    .setEndStopCode(String) // optional {@link LatestService#getEndStopCode() endStopCode}
   *    .build();
   * </pre>
   * @return A new ImmutableLatestService builder
   */
  public static ImmutableLatestService.Builder builder() {
    return new ImmutableLatestService.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLatestService ImmutableLatestService}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_OPERATOR = 0x1L;
    private static final long INIT_BIT_SERVICE_TRIP_I_D = 0x2L;
    private static final long INIT_BIT_START_STOP_CODE = 0x4L;
    private static final long INIT_BIT_START_TIME = 0x8L;
    /**
     * 0xf is 0x1 | 0x2 | 0x4 | 0x8, one bit for each required attribute. endStopCode is optional
     * and has no bit.
     */
    private long initBits = 0xfL;

    private String operator;
    private String serviceTripID;
    private String startStopCode;
    private long startTime;
    private String endStopCode;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link LatestService#getOperator() operator} attribute.
     * @param operator The value for operator 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLatestService.Builder setOperator(String operator) {
      this.operator = checkNotNull(operator, "operator");
      initBits &= ~INIT_BIT_OPERATOR;
      return this;
    }

    /**
     * Initializes the value for the {@link LatestService#getServiceTripID() serviceTripID} attribute.
     * @param serviceTripID The value for serviceTripID 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLatestService.Builder setServiceTripID(String serviceTripID) {
      this.serviceTripID = checkNotNull(serviceTripID, "serviceTripID");
      initBits &= ~INIT_BIT_SERVICE_TRIP_I_D;
      return this;
    }

    /**
     * Initializes the value for the {@link LatestService#getStartStopCode() startStopCode} attribute.
     * @param startStopCode The value for startStopCode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLatestService.Builder setStartStopCode(String startStopCode) {
      this.startStopCode = checkNotNull(startStopCode, "startStopCode");
      initBits &= ~INIT_BIT_START_STOP_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link LatestService#getStartTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLatestService.Builder setStartTime(long startTime) {
      // A primitive cannot be null, so any value, including 0, counts as set once this setter has
      // been called.
      this.startTime = startTime;
      initBits &= ~INIT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LatestService#getEndStopCode() endStopCode} attribute.
     * @param endStopCode The value for endStopCode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLatestService.Builder setEndStopCode(String endStopCode) {
      // null is accepted and no init bit is cleared, because endStopCode is optional.
      this.endStopCode = endStopCode;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLatestService ImmutableLatestService}.
     * @return An immutable instance of LatestService
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLatestService build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLatestService(operator, serviceTripID, startStopCode, startTime, endStopCode);
    }

    /**
     * Lists the missing attributes in bit order, for example "[operator, startTime]" when only
     * those two were never set.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_OPERATOR) != 0) attributes.add("operator");
      if ((initBits & INIT_BIT_SERVICE_TRIP_I_D) != 0) attributes.add("serviceTripID");
      if ((initBits & INIT_BIT_START_STOP_CODE) != 0) attributes.add("startStopCode");
      if ((initBits & INIT_BIT_START_TIME) != 0) attributes.add("startTime");
      return "Cannot build LatestService, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  private static int nullSafeHashCode(Object object) {
    // Gives 0 for null, so a missing endStopCode still produces a stable hash.
    return object != null ? object.hashCode() : 0;
  }

  private static boolean nullSafeEquals(Object a, Object b) {
    // a == b also covers the case where both values are null.
    return a == b || (a != null && a.equals(b));
  }
}
