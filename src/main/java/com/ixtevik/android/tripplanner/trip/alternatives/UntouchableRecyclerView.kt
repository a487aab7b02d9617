/*
 * A RecyclerView that swallows every touch event. It also tracks window attachment, so an attach
 * without a prior detach, or the reverse, is reported to the injected ErrorListener instead of
 * reaching super.
 */
package com.ixtevik.android.tripplanner.trip.alternatives

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.coreutils.IllegalOnAttachedToWindowCallError
import com.ixtevik.android.tripplanner.coreutils.IllegalOnDetachedFromWindowCallError
import javax.inject.Inject
import elrilin.tripgo.errors.ErrorListener

open class UntouchableRecyclerView : RecyclerView {
    
    // Tracks window attachment so unbalanced attach/detach calls can be reported
    private var attached = false
    @Inject 
    lateinit var errorLogger: ErrorListener
    
    /**
     * On a repeated attach, super is skipped and the flag stays true.
     */
    override fun onAttachedToWindow() {
        if (attached) {
            errorLogger.onError(IllegalOnAttachedToWindowCallError())
        } else {
            super.onAttachedToWindow()
        }
        attached = true
    }

    /**
     * super only runs after a matching attach, and the flag is reset either way.
     */
    override fun onDetachedFromWindow() {
        if (attached) {
            super.onDetachedFromWindow()
        } else {
            errorLogger.onError(IllegalOnDetachedFromWindowCallError())
        }
        attached = false
    }

    /**
     * Returning false stops events from reaching child views, so items cannot be tapped either.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Do not want to be able to scroll trip alternatives
        return false
    }

    /**
     * Each constructor injects at once, so the lateinit errorLogger is set before any attach or
     * detach call can use it.
     */
    constructor(context: Context): super(context){
        BaseApp.getComponent().inject(this)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        BaseApp.getComponent().inject(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        BaseApp.getComponent().inject(this)
    }
}
