/*
 * Turns incoming intents into a stream of tab positions, and passes position saves and a silent
 * sign-in on to their collaborators. onIntent pushes into a publish subject whose init-time
 * subscription feeds positionSubject. That is a behavior subject, so a late subscriber to position
 * still gets the latest tab.
 */
package com.ixtevik.android.tripplanner.main

import android.content.Intent
import com.ixtevik.android.tripplanner.util.logError
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import elrilin.tripkit.account.factory.AccountSession

class MainViewModel(private val lastPositionRepository: LastPositionStore,
                    private val silentlyLogIn: AccountSession) {

    private val intentSubject: PublishSubject<Intent> = PublishSubject.create<Intent>()

    private val positionSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    val position: Observable<Int> by lazy { positionSubject.asObservable() }


    init {
        // Intents without data select a tab, falling back to the last stored one.
        intentSubject.asObservable()
                .filter(Func1<Intent, Boolean> { intent -> intent.data == null })
                .map({ intent -> intent.getIntExtra(MainActivity.TAB_EXTRA, lastPositionRepository.getLastPosition()) })
                .subscribe(Action1<Int> { t -> positionSubject.onNext(t) })
    }

    fun onIntent(intent: Intent) {
        intentSubject.onNext(intent)
    }

    fun savePosition(position: Int) {
        lastPositionRepository.setLastPosition(position)
    }

    fun signInSilently() {
        silentlyLogIn.execute()
                .subscribe({ }, ::logError)
    }

}
