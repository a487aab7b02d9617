package com.elrilin.android.tripkit.booking;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersCompanyInfo.class)
public final class ImmutableCompanyInfo implements CompanyInfo {
  private final String name;
  private final String website;

  private ImmutableCompanyInfo(String name, String website) {
    this.name = name;
    this.website = website;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code website} attribute
   */
  @Override
  public String website() {
    return website;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCompanyInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCompanyInfo
        && equalTo((ImmutableCompanyInfo) another);
  }

  private boolean equalTo(ImmutableCompanyInfo another) {
    // Both fields are nullable, so null equals null.
    return equalsNullable(name, another.name)
        && equalsNullable(website, another.website);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code website}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Computes h = h * 33 + hash for each field. With both fields null: 5381 * 33 = 177573, then
    // 177573 * 33 = 5859909.
    int h = 5381;
    h += (h << 5) + nullableHashCode(name);
    h += (h << 5) + nullableHashCode(website);
    return h;
  }

  /**
   * Prints the immutable value {@code CompanyInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "CompanyInfo{"
        + "name=" + name
        + ", website=" + website
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableCompanyInfo ImmutableCompanyInfo}.
   * <pre>
   * ImmutableCompanyInfo.builder()
   *    .name(String | null) // nullable {@link CompanyInfo#name() name}
   *    .website(String | null) // nullable {@link CompanyInfo#website() website}
   *    .build();
   * </pre>
   * @return A new ImmutableCompanyInfo builder
   */
  public static ImmutableCompanyInfo.Builder builder() {
    return new ImmutableCompanyInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCompanyInfo ImmutableCompanyInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private String name;
    private String website;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link CompanyInfo#name() name} attribute.
     * @param name The value for name (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * Initializes the value for the {@link CompanyInfo#website() website} attribute.
     * @param website The value for website (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder website(String website) {
      this.website = website;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCompanyInfo ImmutableCompanyInfo}.
     * @return An immutable instance of CompanyInfo
     */
    public ImmutableCompanyInfo build() {
      // No validation, so empty or null values are accepted as given.
      return new ImmutableCompanyInfo(name, website);
    }
  }

  private static int nullableHashCode(Object object) {
    // A null object hashes to 0.
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equalsNullable(Object a, Object b) {
    // Two null values compare equal.
    return (a == b) || ((a != null) && a.equals(b));
  }
}
