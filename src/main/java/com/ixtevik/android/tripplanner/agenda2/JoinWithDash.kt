/*
 * A null input prints as the text null, so (null, "10:00") gives "null - 10:00".
 */
package com.ixtevik.android.tripplanner.agenda2

import rx.functions.Func2

/**
 * Joins two strings into `$0 - $1`.
 */
object JoinWithDash : Func2<String?, String?, String> {

    override fun call(t: String?, u: String?) = "$t - $u"
}
