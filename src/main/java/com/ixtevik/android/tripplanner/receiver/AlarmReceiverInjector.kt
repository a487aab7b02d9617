/*
 * Declares the injection entry point that fills AlarmReceiver's handler fields.
 */
package com.ixtevik.android.tripplanner.receiver

interface AlarmReceiverInjector {

    fun inject(receiver: AlarmReceiver)
}
