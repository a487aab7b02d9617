/*
 * A settings entry that shows the valid booking count through a data-binding layout. Every
 * constructor calls initialize, which injects the view model through the app component and sets
 * the layout. Each bind attaches the view model to the binding and starts its two loads. Those
 * subscriptions last until instance state is saved, when detachSubject emits.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.ValidBookingCountBinding
import com.ixtevik.android.tripplanner.util.logError
import javax.inject.Inject
import rx.subjects.PublishSubject

class MyBookingsPreference : Preference {

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize()
    }

    /**
     * Set by the visitor call in initialize; reading it before that throws.
     */
    @Inject lateinit var validBookingCountViewModel: ValidBookingCountViewModel

    // Emits when the instance state is saved, ending the subscriptions made in onBindViewHolder.
    private val detachSubject = PublishSubject.create<Unit>()

    private fun initialize() {
        BaseApp.getComponent().mainPreferenceVisitor().visitMyBookingsPreference(this)

        layoutResource = R.layout.valid_booking_count
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val rootView = holder.itemView.findViewById<TextView>(R.id.validBookingCountView)!!
        // A recycled view already has a binding, so it is reused; a new one is created only for a
        // fresh view.
        val binding: ValidBookingCountBinding = DataBindingUtil.getBinding<ValidBookingCountBinding>(rootView) ?: ValidBookingCountBinding.bind(rootView)

        binding.item = validBookingCountViewModel

        // The emitted values are ignored here and errors are only logged, so the view model must
        // update its own bound state.
        validBookingCountViewModel.loadValidBookingCount()
                .takeUntil(detachSubject)
                .subscribe({ }, ::logError)

        validBookingCountViewModel.loadHasValidBookingCount()
                .takeUntil(detachSubject)
                .subscribe({ }, ::logError)
    }

    override fun onSaveInstanceState(): Parcelable {
        // Emitting before delegating ends every subscription started by earlier binds.
        detachSubject.onNext(Unit)
        return super.onSaveInstanceState()
    }
}
