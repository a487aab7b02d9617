/*
 * Persists origin and destination entities as Gson JSON strings in SharedPreferences under the
 * keys "origin" and "destination". Saving null removes the key, and loading treats a missing or
 * empty value as None, so a cleared location reads back as empty. Loads are deferred into Singles
 * and touch preferences only when subscribed, while saves use apply(), which commits in memory at
 * once and writes to disk asynchronously.
 */
package elrilin.tripgo.data.tripplanner

import android.content.SharedPreferences
import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.optionalOf
import com.google.gson.Gson
import rx.Single

open class RoutingLocationPrefs(private val gson: Gson, private val prefs: SharedPreferences) {
    open fun loadOrigin(): Single<Optional<RoutingLocationDbEntity>> = Single.fromCallable {
        load("origin")
    }

    open fun loadDestination(): Single<Optional<RoutingLocationDbEntity>> = Single.fromCallable {
        load("destination")
    }

    open fun saveOrigin(location: RoutingLocationDbEntity?) {
        store(location, "origin")
    }

    open fun saveDestination(location: RoutingLocationDbEntity?) {
        store(location, "destination")
    }

    /**
     * Removal or write goes through a single editor, so each save replaces the whole stored value
     * for that key.
     */
    private fun store(location: RoutingLocationDbEntity?, key: String) {
        prefs.edit()
                .also { editor ->
                    if (location == null) {
                        editor.remove(key)
                    } else {
                        editor.putString(key,
                                gson.toJson(location, RoutingLocationDbEntity::class.java))
                    }
                }
                .apply()
    }

    private fun load(key: String): Optional<RoutingLocationDbEntity> {
        val json = prefs.getString(key, null)
        // An empty stored string is treated like an absent key and never reaches Gson.
        if (json.orEmpty().isEmpty()) return None

        // If Gson parses the text to null, optionalOf turns it into None.
        return optionalOf(gson.fromJson(json, RoutingLocationDbEntity::class.java))
    }
}
