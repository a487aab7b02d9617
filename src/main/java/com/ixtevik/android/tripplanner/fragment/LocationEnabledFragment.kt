/*
 * Abstract subclass of BaseFragment that adds no members of its own.
 */
package com.ixtevik.android.tripplanner.fragment

abstract class LocationEnabledFragment : BaseFragment() {

}
