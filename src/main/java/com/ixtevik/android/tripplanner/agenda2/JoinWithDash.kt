package com.ixtevik.android.tripplanner.agenda2

import rx.b.g

/**
 * Joins two strings into `$0 - $1`.
 */
object JoinWithDash : g<String?, String?, String> {

    /**
     * A null prints as "null", e.g. (null, "5pm") gives "null - 5pm".
     */
    override fun call(t: String?, u: String?) = "$t - $u"
}
