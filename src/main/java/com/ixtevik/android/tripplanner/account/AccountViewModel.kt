/*
 * Holds the bindable state for an account screen that switches between signing in and signing up.
 * The email and password fields feed isFormFilled, and isSignInMode picks the button label from
 * string resources. checkUserToken sets canLogIn and canLogOut from each token result. signIn,
 * signUp and logOut each run a use case fetched lazily and copy its busy state into the shared
 * loading flag.
 */
package com.ixtevik.android.tripplanner.account

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.coreutils.trackExecuting
import elrilin.observables.observeBoolean
import elrilin.observables.observeField
import elrilin.tripkit.account.factory.Account
import elrilin.tripkit.account.domain.AuthResult
import elrilin.tripkit.account.domain.LogOut
import elrilin.tripkit.account.domain.SignIn
import elrilin.tripkit.account.domain.SignInParams
import elrilin.tripkit.account.domain.SignUp
import elrilin.tripkit.account.domain.SignUpParams

class AccountViewModel(
  private val resources: Resources,
  private val signInLazy: dagger.Lazy<SignIn>,
  private val signUpLazy: dagger.Lazy<SignUp>,
  private val logOutLazy: dagger.Lazy<LogOut>,
  private val hasUserToken: Account
) {
  val buttonText = ObservableField<String>()
  val isSignInMode = ObservableBoolean()
  val loading = ObservableBoolean()
  val isFormFilled = ObservableBoolean(false)
  val canLogIn = ObservableBoolean()
  val canLogOut = ObservableBoolean()

  val email = ObservableField<String>("")
  val password = ObservableField<String>("")

  init {
    // Each emission swaps the label: true shows the sign-up prompt and false shows the sign-in
    // prompt.
    isSignInMode.observeBoolean()
        .subscribe { isSignIn ->
          if (isSignIn) {
            buttonText.set(resources.getString(R.string.don_apostt_have_an_account_question_sign_up))
          } else {
            buttonText.set(resources.getString(R.string.already_have_an_account_question_sign_in))
          }
        }

    // isFormFilled comes from BothBlankCheck over email and password, so it is true only when both
    // fields hold non-blank text.
    rx.Observable.combineLatest(email.observeField(), password.observeField(), BothBlankCheck)
        .map { isFormFilled.set(it) }
        .subscribe()
  }

  fun toggleSignInMode() {
    isSignInMode.set(!isSignInMode.get())
  }

  fun checkUserToken(): rx.Observable<Boolean> {
    // The two flags are always opposites: true gives canLogIn false and canLogOut true.
    return hasUserToken.execute().doOnNext { hasValue ->
      canLogIn.set(!hasValue)
      canLogOut.set(hasValue)
    }
  }
  fun signIn(): rx.Observable<AuthResult> {
    val signIn = signInLazy.get()
    // Null fields become an empty string, so the params never hold null. Blank input is still
    // sent, because nothing here checks isFormFilled.
    val email = email.get() ?: ""
    val password = password.get() ?: ""

    // The callback copies each Boolean into loading, and signIn, signUp and logOut all write to
    // that same flag.
    return signIn.execute(SignInParams(email, password)).trackExecuting { isLoading: Boolean ->
       loading.set(isLoading)
    }
  }

  fun signUp(): rx.Observable<AuthResult> {
    val signUpLazy = signUpLazy.get()
    val email = email.get() ?: ""
    val password = password.get() ?: ""

    return signUpLazy.execute(SignUpParams(email, password)).trackExecuting { isLoading: Boolean ->
      loading.set(isLoading)
    }
  }

  fun logOut(): rx.Observable<Boolean> {
    return logOutLazy.get().execute().trackExecuting { isLoading: Boolean ->
      loading.set(isLoading)
    }
  }
}
