/*
 * Declares the single call that injects dependencies into an AgendaFragment.
 */
package com.ixtevik.android.tripplanner.agenda2

interface AgendaFragmentInjector {

    fun inject(fragment: AgendaFragment)
}
