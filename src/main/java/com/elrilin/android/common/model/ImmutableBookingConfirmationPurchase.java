/*
 * Purchase value held in final fields, built either by Gson's reflective adapter through
 * GsonAdaptersBooking or by chaining Builder setters and calling build. The Builder mirrors each
 * field, and build copies them all into a new instance without checking any. Strings and the
 * nested brand and source may therefore be null, while price, valid, validFor and validFrom fall
 * back to zero and false. Getters return the stored values directly.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;

/**
 * Immutable implementation of {@link BookingConfirmationPurchase}.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public final class ImmutableBookingConfirmationPurchase extends BookingConfirmationPurchase {
  private final String currency;
  private final float price;
  private final String id;
  private final PurchaseBrand brand;
  private final String productName;
  private final String productType;
  /**
   * Nested values are shared, not copied, between the builder and the instance.
   */
  private final BookingSource source;
  private final String timezone;
  private final boolean valid;
  private final long validFor;
  private final long validFrom;

  /**
   * Copies every builder field at once; the builder stays usable, and later setter calls do not
   * reach this instance.
   */
  private ImmutableBookingConfirmationPurchase(Builder builder) {
    this.currency = builder.currency;
    this.price = builder.price;
    this.id = builder.id;
    this.brand = builder.brand;
    this.productName = builder.productName;
    this.productType = builder.productType;
    this.source = builder.source;
    this.timezone = builder.timezone;
    this.valid = builder.valid;
    this.validFor = builder.validFor;
    this.validFrom = builder.validFrom;
  }

  @Override
  public String currency() {
    return currency;
  }

  @Override
  public float price() {
    return price;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public PurchaseBrand brand() {
    return brand;
  }

  @Override
  public String productName() {
    return productName;
  }

  @Override
  public String productType() {
    return productType;
  }

  @Override
  public BookingSource source() {
    return source;
  }

  @Override
  public String timezone() {
    return timezone;
  }

  @Override
  public boolean valid() {
    return valid;
  }

  @Override
  public long validFor() {
    return validFor;
  }

  @Override
  public long validFrom() {
    return validFrom;
  }

  /**
   * Each call gives a fresh builder with every field unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBookingConfirmationPurchase ImmutableBookingConfirmationPurchase}.
   */
  public static final class Builder {
    private String currency;
    /**
     * An unset price builds as 0.0 rather than as missing, so a zero price and no price look the
     * same.
     */
    private float price;
    private String id;
    private PurchaseBrand brand;
    private String productName;
    private String productType;
    private BookingSource source;
    private String timezone;
    /**
     * If never set, valid builds as false.
     */
    private boolean valid;
    /**
     * validFor and validFrom build as 0 when unset.
     */
    private long validFor;
    private long validFrom;

    private Builder() {
    }

    /**
     * Each setter overwrites the previous value and returns this builder, so calls chain in any
     * order.
     */
    public final Builder currency(String currency) {
      this.currency = currency;
      return this;
    }

    public final Builder price(float price) {
      this.price = price;
      return this;
    }

    public final Builder id(String id) {
      this.id = id;
      return this;
    }

    public final Builder brand(PurchaseBrand brand) {
      this.brand = brand;
      return this;
    }

    public final Builder productName(String productName) {
      this.productName = productName;
      return this;
    }

    public final Builder productType(String productType) {
      this.productType = productType;
      return this;
    }

    public final Builder source(BookingSource source) {
      this.source = source;
      return this;
    }

    public final Builder timezone(String timezone) {
      this.timezone = timezone;
      return this;
    }

    public final Builder valid(boolean valid) {
      this.valid = valid;
      return this;
    }

    public final Builder validFor(long validFor) {
      this.validFor = validFor;
      return this;
    }

    public final Builder validFrom(long validFrom) {
      this.validFrom = validFrom;
      return this;
    }

    /**
     * No part is required, so build never throws.
     */
    public ImmutableBookingConfirmationPurchase build() {
      return new ImmutableBookingConfirmationPurchase(this);
    }
  }
}
