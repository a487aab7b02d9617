/*
 * Callback contract that receives an AccessActivity through onAccess.
 */
package com.ixtevik.android.tripplanner.optusaccess

interface AccessListener {
    fun onAccess(activity: AccessActivity)
}
