/*
 * Builds a Query from a scheme and URI using a DeepLinkQueryProvider fetched from the provider on
 * each call, then routes every emitted Query.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import android.net.Uri
import com.ixtevik.android.tripplanner.routing.PerformRouting
import com.elrilin.android.common.model.Query
import com.elrilin.android.tripgo.deeplink.DeepLinkQueryProvider
import javax.inject.Provider
import rx.Observable

open class AppLinkRouter(private val routeAppIndexLinkResolverProvider: Provider<DeepLinkQueryProvider>,
                         private val performRouting: PerformRouting) {
  /**
   * Routing is a side effect that runs only once subscribed, and is skipped on error.
   */
  open fun resolve(scheme: String?, uri: Uri?): Observable<Query> =
      routeAppIndexLinkResolverProvider.get().createQuery(scheme, uri)
          .doOnNext { performRouting.execute(it) }
}
