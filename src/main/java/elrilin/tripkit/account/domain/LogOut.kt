/*
 * Hands the call straight to AccountRepository.logOut. The Boolean is whatever the repository
 * emits.
 */
package elrilin.tripkit.account.domain

import elrilin.tripkit.account.factory.AccountRepository
import rx.Observable

class LogOut(private val accountRepository: AccountRepository) {
  fun execute(): Observable<Boolean> = accountRepository.logOut()
}
