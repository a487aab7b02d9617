/*
 * Wraps one SmsBusAlertInfo for a bindable list row. It exposes the title, the subtitle and a
 * subtitle visibility flag, and each call to select() pushes the title through a PublishRelay.
 */
package com.ixtevik.android.tripplanner.smsbusalerts

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable

class SmsBusAlertItemViewModel(private val smsBusAlertInfo: SmsBusAlertInfo) {
    val title = ObservableField<String>(smsBusAlertInfo.title)
    val subtitle = ObservableField<String>(smsBusAlertInfo.subtitle)
    /**
     * A null subtitle hides the subtitle view, so the null ObservableField value is never shown.
     */
    val subtitleVisible = ObservableBoolean(smsBusAlertInfo.subtitle != null)

    private val onSmsBusAlertInfoSelectedPublisher = PublishRelay.create<String>()
    /**
     * asObservable exposes the stream without the relay, so outside code can listen but cannot
     * push events, and a PublishRelay gives subscribers only titles selected after they
     * subscribed.
     */
    private val selectionEvents = onSmsBusAlertInfoSelectedPublisher.asObservable()

    val onSmsBusAlertInfoSelectedObservable: Observable<String>
        get() = selectionEvents

    fun select() {
        onSmsBusAlertInfoSelectedPublisher.call(smsBusAlertInfo.title)
    }
}
