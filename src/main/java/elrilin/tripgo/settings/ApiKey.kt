/*
 * Wraps an API key string, which may be null.
 */
package elrilin.tripgo.settings

data class ApiKey(val value: String?)
