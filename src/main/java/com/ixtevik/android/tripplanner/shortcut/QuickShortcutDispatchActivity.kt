/*
 * Handles a tap on a launcher shortcut. It reads the favorite id from the launching intent, loads
 * that favorite, and starts either directions to its location or the favorite's own screen. It
 * finishes itself on success and on error. Injection has to happen before the stream is built,
 * because the loader comes from the injected fields.
 */
package com.ixtevik.android.tripplanner.shortcut

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.favorites.FavoriteActivity
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.widget.FavoriteIntents
import com.elrilin.android.common.model.Location
import java.util.concurrent.Callable
import javax.inject.Inject
import rx.Observable
import elrilin.rxlifecyclecomponents.RxAppCompatActivity
import elrilin.rxlifecyclecomponents.bindUntilDestroy
import elrilin.tripgo.errors.ErrorListener

class QuickShortcutDispatchActivity : RxAppCompatActivity() {

    @Inject
    lateinit var viewModel: FavoriteShortcutLoader

    @Inject
    lateinit var errorLogger: ErrorListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BaseApp.getComponent().quickShortcutInjector()
                .inject(this)

        val intent = intent
        // A missing favoriteId extra makes the callable throw, which reaches the error handler as
        // a fatal error and closes the activity.
        Observable
            .fromCallable(FavoriteIdSupplier(intent))
            .flatMap {
                viewModel.loadFavorite(it)
            }
            .map { asIntent(it, this@QuickShortcutDispatchActivity) }
            .bindUntilDestroy(this)
            .subscribe({
                startActivity(it)
                finish()
            }, {
                errorLogger.onFatalError(it)
                finish()
            })
    }

    private fun asIntent(favorite: Favorite, context: Context): Intent {
        val location = favorite.resolveLocation()
        // A valid location opens directions wrapped in a tap intent; otherwise the intent opens
        // the favorite's screen with the favorite passed along.
        return if (Location.isValidLocation(location)) {
            FavoriteIntents.createTapIntent(context, FavoriteIntents.createDirectionsIntent(location))
        } else {
            FavoriteActivity.createIntent(context, favorite)
        }
    }

    private class FavoriteIdSupplier(private val intent: Intent) : Callable<String> {
        override fun call(): String {
            return intent.getStringExtra("favoriteId")!!
        }
    }
}
