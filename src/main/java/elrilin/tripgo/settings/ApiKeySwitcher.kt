package elrilin.tripgo.settings

import rx.Observable
import rx.functions.Func1

/**
 * Finds the correct [ApiKey] based on [DeveloperPreferenceRepository.observeServerOverride]
 * and saves the key using [ApiKeyRepository.putApiKey].
 */
open class ApiKeySwitcher(private val developerPreferenceRepository: DeveloperPreferenceRepository,
                          private val apiKeyRepository: ApiKeyRepository) {

    /**
     * Every server override emission picks a key, calls its supplier, then persists it; output is
     * whatever putApiKey emits.
     */
    open fun switchApiKey(getProductionApiKey: () -> ApiKey, getBetaApiKey: () -> ApiKey): Observable<Unit> {
        return developerPreferenceRepository.observeServerOverride()
                .map(KeySelector(getProductionApiKey, getBetaApiKey))
                .flatMap { apiKeyRepository.putApiKey(it) }
    }

    /**
     * Null or any non-empty override selects the beta key.
     */
    private class KeySelector(private val getProductionApiKey: () -> ApiKey,
                              private val getBetaApiKey: () -> ApiKey) : Func1<String?, ApiKey> {
        // An empty server override selects the production key.
        override fun call(s: String?): ApiKey = if (s == "") getProductionApiKey() else getBetaApiKey()
    }
}
