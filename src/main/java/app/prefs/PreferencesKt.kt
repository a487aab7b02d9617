/*
 * Turns SharedPreferences change callbacks into an RxJava 1 Observable of changed keys: each
 * subscription registers its own listener, which forwards every key to that subscriber's emitter.
 */
package app.prefs

import android.content.SharedPreferences
import rx.Emitter
import rx.Observable

/**
 * Returns an [Observable] of keys that stand for
 * changed preferences.
 */
fun SharedPreferences.onChanged(): Observable<String> = Observable.create<String>({ emitter ->
  val listener = PreferenceChangeListener(emitter)
  registerOnSharedPreferenceChangeListener(listener)

  // Unsubscribing removes this subscription's listener, so callbacks stop and the preferences drop
  // their reference to it.
  emitter.setCancellation {
    unregisterOnSharedPreferenceChangeListener(listener)
  }
}, Emitter.BackpressureMode.BUFFER)

private class PreferenceChangeListener(
    private val emitter: Emitter<String>
) : SharedPreferences.OnSharedPreferenceChangeListener {
  override fun onSharedPreferenceChanged(
      sharedPreferences: SharedPreferences?,
      key: String?
  ) {
    emitter.onNext(key)
  }
}
