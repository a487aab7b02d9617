package elrilin.tripgo.settings

import rx.Observable

/**
 * Saves and dispatches an [ApiKey].
 */
interface ApiKeyRepository {

    /**
     * Persists the received [apiKey].
     */
    fun putApiKey(apiKey: ApiKey): Observable<Unit>

    /**
     * Observes [ApiKey].
     */
    fun observeApiKey(): Observable<ApiKey?>
}
