/*
 * Data binding reads these observable fields. The pager shows items through itemBinding, which
 * binds each page to the layout's viewModel variable.
 */
package elrilin.tripgo.tutorial

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.util.TapNotifier
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The tutorial pager's state (layout myki_tutorial): its pages, the page shown, the skip button's
 * text, and the next and skip taps. Next moves to the following page; the host reads both taps.
 */
class TutorialViewModel(pages: List<TutorialPage>, skipText: String) {
    val items = ObservableField<List<TutorialPage>>(pages)
    val itemBinding: ItemBinding<TutorialPage> = ItemBinding.of(BR.viewModel, R.layout.tutorial_item)
    /**
     * The index of the page shown, starting at 0.
     */
    val currentPage = ObservableInt()
    val skipButtonText = ObservableField<String>(skipText)
    val nextButtonTrigger = TapNotifier.create { }
    val skipButtonTrigger = TapNotifier.create { }

    init {
        nextButtonTrigger.observeTaps().subscribe {
            // Stops at the last page. With 3 pages, taps move the index from 0 to 1 to 2, and
            // further taps leave it at 2; an empty list leaves it at 0. The bound comes from the
            // constructor's list, not from the current value of items.
            if (currentPage.get() < pages.size - 1) currentPage.set(currentPage.get() + 1)
        }
    }
}
