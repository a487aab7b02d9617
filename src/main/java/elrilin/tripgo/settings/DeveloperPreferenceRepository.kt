package elrilin.tripgo.settings

import rx.Observable

/**
 * Persist and dispatch developer preferences.
 */
interface DeveloperPreferenceRepository {

    /**
     * True if user enables the beta API, or false otherwise.
     */
    fun observeBetaEnabled(): Observable<Boolean>

    /**
     * True if the beta API is enabled now.
     */
    val isEnabled: Boolean

    /**
     * Persists whether the beta API is enabled; it returns no Completable, so callers cannot wait
     * for or chain the write.
     */
    fun setBetaEnabled(enabled: Boolean)

    /**
     * Observes changes to user's choice on preference.
     */
    fun observeServerOverride(): Observable<String?>

    /**
     * True if analytics is enabled, or false otherwise.
     */
    fun isAnalyticsEnabled(): Boolean

    /**
     * True if logging is enabled, or false otherwise.
     */
    fun isLoggingEnabled(): Boolean

    /**
     * Returns server name of what user chose.
     */
    fun getServerOverride(): String
}
