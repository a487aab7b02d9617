package com.ixtevik.android.tripplanner.account

import rx.b.g

/**
 * Checks whether neither of the two strings is null or blank.
 */
object BothBlankCheck: g<String?, String?, Boolean> {
  /**
   * Example: ("a", " ") gives false, because text that is only whitespace counts as blank.
   */
  override fun call(firstValue: String?, secondValue: String?): Boolean {
    return areBothBlank(firstValue, secondValue)
  }

  fun areBothBlank(firstValue: String?, secondValue: String?) = !firstValue.isNullOrBlank() && !secondValue.isNullOrBlank()
}
