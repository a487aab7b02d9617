/*
 * Turns a stream of item lists into per-list diffs by key: marker options are built through
 * createMarkerOptions for items whose keys are new, and emitted as (options, item) pairs with the
 * set of keys that vanished since the previous list.
 */
package com.ixtevik.android.tripplanner.map

import rx.Observable
import rx.Single

class MarkerDiffTransformer<T : Any, R>(val keySelector: (T) -> String,
                                        val createMarkerOptions: (T) -> Single<R>)
	: Observable.Transformer<List<T>, Pair<List<Pair<R, T>>, Set<String>>> {

	override fun call(observable: Observable<List<T>>): Observable<Pair<List<Pair<R, T>>, Set<String>>> {
		return observable
				// Each step holds (added items, removed items, current list) relative to the previous list
				.scan(Triple<List<T>, List<T>, List<T>>(emptyList(), emptyList(), emptyList())) { oldResult, newList: List<T> ->
					val newListMapped: Map<String, T> = newList.associateBy(keySelector)
					val oldListMapped: Map<String, T> = oldResult.third.associateBy(keySelector)

					// Added items, e.g. old keys [a, b] and new keys [b, c] give [c]; the !! holds
					// because each key was taken from newList.
					val newToOld: List<T> = (newList.map(keySelector) subtract oldResult.third.map(keySelector)).map { newListMapped[it]!! }
					val oldToNew: List<T> = (oldResult.third.map(keySelector) subtract newList.map(keySelector)).map { oldListMapped[it]!! }

					// Scan emits its empty seed first, which is why one element is skipped below.
					Triple<List<T>, List<T>, List<T>>(newToOld, oldToNew, newList)
				}
				.skip(1)
				.map { (toOld: List<T>, toNew: List<T>, _: List<T>) -> toOld to toNew }
				.flatMap { (toOld: List<T>, toNew: List<T>) ->
					Observable.from(toOld)
							.flatMapSingle { item ->
								createMarkerOptions(item)
										.map { r -> r to item }
							}
							.toList()
							.map { list -> list to toNew.map(keySelector).toSet() }
				}
	}
}
