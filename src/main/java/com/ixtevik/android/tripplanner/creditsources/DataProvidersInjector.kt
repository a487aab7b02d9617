/*
 * Injects DataProvidersActivity's members; its onCreate calls this first.
 */
package com.ixtevik.android.tripplanner.creditsources

interface DataProvidersInjector {
  fun inject(target: DataProvidersActivity)
}
