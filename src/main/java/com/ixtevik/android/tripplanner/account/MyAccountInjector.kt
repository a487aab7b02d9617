/*
 * Injection hook that fills MyAccountActivity's fields; it is called from that activity's
 * onCreate.
 */
package com.ixtevik.android.tripplanner.account

interface MyAccountInjector {
  fun inject(activity: MyAccountActivity)
}
