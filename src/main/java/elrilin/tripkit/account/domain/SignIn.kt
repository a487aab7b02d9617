/*
 * The email in the params is sent as the username, and each token the repository emits becomes an
 * AuthResult.
 */
package elrilin.tripkit.account.domain

import elrilin.tripkit.account.factory.AccountRepository
import rx.Observable

data class SignInParams(val email: String, val password: String)

class SignIn(private val accountRepository: AccountRepository) {
  fun execute(params: SignInParams): Observable<AuthResult> =
      accountRepository.logIn(params.email, params.password).map { AuthResult(it) }
}
