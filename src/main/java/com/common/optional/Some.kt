/*
 * Holds one non-null value as an Optional, with equality, hash code and text all based on that
 * value alone.
 */
package com.common.optional

class Some<out T : Any>(val value: T) : Optional<T>() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Some<*>

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    return value?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "Some(value=$value)"
  }


}
