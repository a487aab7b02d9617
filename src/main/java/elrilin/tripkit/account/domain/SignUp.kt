/*
 * The email in the params is sent as the username, and each token the repository emits becomes an
 * AuthResult.
 */
package elrilin.tripkit.account.domain

import elrilin.tripkit.account.factory.AccountRepository
import rx.Observable

data class SignUpParams(val email: String, val password: String)

class SignUp(private val accountRepository: AccountRepository) {
  fun execute(params: SignUpParams): Observable<AuthResult> =
      accountRepository.signUp(params.email, params.password).map { AuthResult(it) }
}
