/*
 * Wraps a nullable value: null gives None, anything else gives Some.
 */
package com.common.optional

fun <T : Any> optionalOf(v: T?): Optional<T> {
  return if (v == null) None
  else Some(v)
}
