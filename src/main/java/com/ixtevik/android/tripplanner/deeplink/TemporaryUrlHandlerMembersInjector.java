/*
 * Contract for filling a TemporaryUrlHandlerFragment's injected members after it is created.
 */
package com.ixtevik.android.tripplanner.deeplink;

public interface TemporaryUrlHandlerMembersInjector {
  void injectMembers(TemporaryUrlHandlerFragment instance);
}
