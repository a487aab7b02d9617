/*
 * A single shared instance stands for absence; toString prints None.
 */
package com.common.optional

/**
 * The empty [Optional]: no value.
 */
object None : Optional<Nothing>() {
  override fun toString(): String = "None"
}
