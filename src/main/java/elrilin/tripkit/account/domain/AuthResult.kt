package elrilin.tripkit.account.domain

/**
 * The outcome of signing in or up: the user token that the backend gave.
 */
data class AuthResult(val userToken: String)
