/*
 * Negates isEmpty, so true means some region was found.
 */
package com.ixtevik.android.tripplanner.geocoding

import rx.functions.Func1

internal object NotInRegionFilter : Func1<Boolean?, Boolean> {
    override fun call(b: Boolean?) = !b!!
}
