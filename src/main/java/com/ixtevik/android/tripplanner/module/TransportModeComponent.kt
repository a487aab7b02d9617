/*
 * Declares injection into the transport mode selector activity and the details fragment through
 * separately named methods.
 */
package com.ixtevik.android.tripplanner.module

import com.ixtevik.android.tripplanner.fragment.TransportModeDetailsFragment
import com.ixtevik.android.tripplanner.transport.TransportModeSelectorActivity

interface TransportModeComponent {

    fun injectSelector(target: TransportModeSelectorActivity)
    fun injectDetails(target: TransportModeDetailsFragment)

}
