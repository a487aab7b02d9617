/*
 * RecyclerView that guards against unbalanced window callbacks. A second attach, or a detach
 * without a prior attach, is reported as a fatal error to the injected listener and is not passed
 * to the superclass. The flag is updated in either case.
 */
package com.ixtevik.android.tripplanner.coreutils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.ixtevik.android.tripplanner.BaseApp
import elrilin.tripgo.errors.ErrorListener

class ErrorLoggingRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

  // Tracks attach state so that unbalanced attach/detach calls are reported instead of passed on.
  private var attachedToWindow = false

  lateinit var errorLogger: ErrorListener

  init {
    // Injecting in init sets errorLogger before any attach callback can run.
    BaseApp.getComponent().inject(this)
  }

  override fun onAttachedToWindow() {
    if (attachedToWindow) {
      errorLogger.onFatalError(
          IllegalOnAttachedToWindowCallError()
      )
    } else {
      super.onAttachedToWindow()
    }

    attachedToWindow = true
  }

  override fun onDetachedFromWindow() {
    if (attachedToWindow) {
      super.onDetachedFromWindow()
    } else {
      errorLogger.onFatalError(
          IllegalOnDetachedFromWindowCallError()
      )
    }

    attachedToWindow = false
  }
}
