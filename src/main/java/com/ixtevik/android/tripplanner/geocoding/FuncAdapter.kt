package com.ixtevik.android.tripplanner.geocoding

import rx.functions.Func1

// Adapts a Kotlin function to RxJava's Func1.
private class FuncAdapter(private val function: (Any)->Any): Func1<Any, Any> {
    /**
     * Any exception from function goes straight to the caller.
     */
    override fun call(t: Any): Any = function(t)
}
