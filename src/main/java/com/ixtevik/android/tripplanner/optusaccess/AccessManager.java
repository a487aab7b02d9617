/*
 * Reports the stored access state and tries a code, returning whether it was accepted.
 */
package com.ixtevik.android.tripplanner.optusaccess;

public interface AccessManager {
    boolean isLoggedIn();
    boolean login(String password);
}
