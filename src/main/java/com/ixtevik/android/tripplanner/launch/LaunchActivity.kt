package com.ixtevik.android.tripplanner.launch

import android.content.Intent
import android.os.Bundle
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.errors.ErrorTracker
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity
import com.ixtevik.android.tripplanner.optusaccess.AccessActivity

/**
 * The main entry activity to the app and decides where to launch from depending whether the
 * Onboarding activities have been completed or not. If they haven't been, it launches the user to the
 * Onboarding flow, otherwise it goes to [MainActivity] through the access code screen.
 */
class LaunchActivity : BaseActivity() {

    lateinit var viewModel: LaunchViewModel

    /**
     * On creation this activity determines whether the Onboarding activity sequence has been seen by the user
     * and then launches main activity (through [AccessActivity]) if it has. Otherwise it launches to the
     * [com.ixtevik.android.tripplanner.onboarding.OnboardingActivity].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val errorTracker = ErrorTracker()
        // These checks only report diagnostics with a specific message and never stop the launch.
        if (application !is BaseApp) {
            val exception = RuntimeException("Application class: ${application.javaClass.canonicalName}")
            errorTracker.reportError(exception)
        }

        val appComponent = BaseApp.getComponent()
        if (appComponent == null) {
            val exception = RuntimeException("AppComponent is null")
            errorTracker.reportError(exception)
        } else if (appComponent.launchActivityInjector() == null) {
            val exception = RuntimeException("LaunchComponent is null")
            errorTracker.reportError(exception)
        }

        // A missing component still fails here. The NullPointerException is reported and then
        // rethrown, so the activity never continues with viewModel uninitialised.
        try {
            appComponent!!.launchActivityInjector().inject(this)
        } catch (e: NullPointerException) {
            errorTracker.reportError(e)

            throw e
        }

        viewModel.routeOnLaunch(
            launchOnboarding = {
                Intent(this, OnboardingActivity::class.java).apply {
                    // With no transition animation, passing through this routing screen is not
                    // animated.
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }.also {
                    startActivity(it)
                    // finish removes LaunchActivity, so Back from the next screen does not return
                    // here.
                    finish()
                }
            },
            launchMain = {
                navigateToMain()
            }
        )
    }

    /** The access code screen opens the main screen; a stored login passes it at once. */
    private fun navigateToMain() {
        Intent(this, AccessActivity::class.java).apply {
            this.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }.also {
            startActivity(it)
            finish()
        }
    }

}
