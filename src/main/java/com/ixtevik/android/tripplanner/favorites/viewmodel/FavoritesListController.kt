package com.ixtevik.android.tripplanner.favorites.viewmodel

import elrilin.binding.ObservableArrayList
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import elrilin.tripgo.favorites.FavoriteShortcutVisibility

/**
 *  This class interacts with the view-models and data-layer to create the view-models for the favorites list
 *  items , and provides methods to move an item, save move, delete items, and check if the whole list can be
 *  moved to a particular index (because we potentially show a card at the end of the list)
 */
internal open class FavoritesListController(
        private val shouldShowAddToHomeScreenCard: FavoriteShortcutVisibility,
        private val addToHomeScreenCardViewModel: GotItViewModel,
        private val favoritesDataHelper: FavoritesDataHelper) {

    /**
     * Set only by a successful move and cleared only when a save completes, so a failed save is
     * retried by the next one.
     */
    var isOrderChanged = false
    private var isEditMode = false

    private val favoriteItems = ObservableArrayList<FavoriteItemViewModel>()

    /**
     * The optional shortcut card is appended after the favorites, so favorite positions match
     * indices in items.
     */
    val items = MergeObservableList<Any>().apply { insertList(favoriteItems) }

    fun loadFavorites(): Observable<Unit> {
        return favoritesDataHelper.loadFavoriteItems()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { favoriteItems.run { clear(); addAll(it) } }
                .map { Unit }
    }

    fun observeShouldShowAddCard(): Observable<Unit> = shouldShowAddToHomeScreenCard.shouldShowHomeScreenShortcut()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The contains checks keep repeated emissions from adding or removing the card
                // twice.
                if (it && !items.contains(addToHomeScreenCardViewModel)) {
                    items.insertItem(addToHomeScreenCardViewModel)
                } else if (!it && items.contains(addToHomeScreenCardViewModel)) {
                    items.removeItem(addToHomeScreenCardViewModel)
                }
            }
            .map { Unit }

    fun removeItem(favoriteItem: FavoriteListItem) {
        // Only the local list changes; a missing item is ignored, and deleteFavorite persists the
        // removal.
        val itemToRemove = favoriteItems.firstOrNull { it.item.get() == favoriteItem }
        if (itemToRemove != null) {
            favoriteItems.remove(itemToRemove)
        }
    }

    fun deleteFavorite(favoriteItem: FavoriteListItem): Observable<Unit> = favoritesDataHelper.deleteFavorite(favoriteItem)

    /**
     * Items with no bound value are skipped, so saved orders follow the remaining items only.
     */
    fun saveOrder(): Observable<Unit> = if (isOrderChanged) favoritesDataHelper.saveFavoriteOrder(favoriteItems.mapNotNull { it.item.get() })
            .map { Unit }
            .doOnCompleted { isOrderChanged = false }
    else Observable.empty()

    /**
     * Toggling happens on each subscription; leaving edit mode saves the order.
     */
    fun toggleEditMode(): Observable<Unit> = Observable.fromCallable {
        val wasInEditMode = isEditMode
        isEditMode = !isEditMode
        favoriteItems.forEach {
            it.expanded.set(isEditMode)
        }
        return@fromCallable wasInEditMode
    }.flatMap { wasInEditMode ->
        if (wasInEditMode) saveOrder() else Observable.just(Unit)
    }

    /**
     * Returns whether the move happened.
     */
    fun moveItem(fromPosition: Int, toPosition: Int): Boolean = canMoveTo(toPosition).apply {
        if (this) {
            favoriteItems.move(fromPosition, toPosition)
            isOrderChanged = true
        }
    }

    // When the "add shortcut" card is the last entry, no item may be moved onto its position.
    private fun canMoveTo(index: Int): Boolean {
        return !(items[items.size - 1] is GotItViewModel && index == items.size - 1)
    }

}
