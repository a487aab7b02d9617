/*
 * incrementProgress raises the count and shows the indeterminate progress, while decrementProgress
 * lowers it and hides the progress only at zero. If two loads start and one ends, the progress
 * stays shown until the second ends.
 */
package com.ixtevik.android.tripplanner.activity

import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.trello.rxlifecycle.LifecycleTransformer

/**
 * An activity that counts the work it waits for and shows the progress indicator while any runs.
 */
abstract class ProgressEnabledActivity : BaseActivity() {
    private var progressCount = 0

    fun <T> lifecycleTransformer(): LifecycleTransformer<T> = bindToLifecycle()

    fun incrementProgress() {
        progressCount++
        setProgressBarIndeterminateVisibility(true)
    }

    fun decrementProgress() {
        // Clamped at zero, so an unmatched decrement can't leave the count negative.
        if (progressCount > 0) progressCount--
        setProgressBarIndeterminateVisibility(progressCount > 0)
    }
}
