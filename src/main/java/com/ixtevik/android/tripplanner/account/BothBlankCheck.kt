package com.ixtevik.android.tripplanner.account

import rx.functions.Func2

/**
 * Checks whether neither of the two strings is null or blank.
 */
object BothBlankCheck: Func2<String?, String?, Boolean> {
  /**
   * Example: ("a", " ") gives false, because text that is only whitespace counts as blank.
   */
  override fun call(firstValue: String?, secondValue: String?): Boolean {
    return areBothFilled(firstValue, secondValue)
  }

  fun areBothFilled(firstValue: String?, secondValue: String?) = !firstValue.isNullOrBlank() && !secondValue.isNullOrBlank()
}
