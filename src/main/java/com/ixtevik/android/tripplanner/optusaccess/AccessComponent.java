package com.ixtevik.android.tripplanner.optusaccess;

/**
 * Injects the access screen; DaggerAccessComponent builds it from the app component.
 */
public interface AccessComponent extends AccessListener {
}
