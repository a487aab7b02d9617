/*
 * Unchecked exception whose message is always "Permission denied".
 */
package com.ixtevik.android.tripplanner.permissions

class PermissionDenialError: RuntimeException("Permission denied")
