/*
 * Base for optional values; getOrNull yields a Some's value, else null.
 */
package com.common.optional

sealed class Optional<out T : Any> {
  fun getOrNull() = (this as? Some)?.value

}
