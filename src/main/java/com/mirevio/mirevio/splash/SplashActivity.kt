/*
 * Routes the app on launch: after clearing shown notifications it checks authentication off the
 * main thread, then sends launcher starts to the main screen or the auth screen and other intents
 * to their deep-linked destination. A failed check is logged and treated as signed out. The check
 * runs again for each new intent, and pending work is dropped when the activity is destroyed.
 */
package com.mirevio.mirevio.splash

import android.content.Intent
import android.os.Bundle

import timber.log.Timber

import com.mirevio.mirevio.analytics.AnalyticsHelper
import com.mirevio.mirevio.app.view.MirevioActivity
import com.mirevio.mirevio.auth.model.AuthRepository
import com.mirevio.mirevio.auth.view.AuthActivity
import com.mirevio.mirevio.legacy.GcmIntentService
import com.mirevio.mirevio.legacy.MainActivity
import com.mirevio.mirevio.util.IntentUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SplashActivity : MirevioActivity() {

  @Inject
  lateinit var authRepo: AuthRepository

  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AnalyticsHelper.getInstance(this).generateAppInstallEvent()
    processIntent()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replacing the stored intent makes processIntent read the new one rather than the intent that
    // first started the activity.
    setIntent(intent)
    processIntent()
  }

  private fun processIntent() {
    GcmIntentService.clearShownNotifications()
    disposables.add(authRepo.isAuthenticated()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ isLive ->
          if (IntentUtils.isFromLauncher(intent)) {
            startMainActivity(false, isLive)
          } else {
            IntentUtils.createDeepLinkedActivity(applicationContext, intent, isLive)
          }
        }, { t ->
          Timber.e(t)
          startMainActivity(false, false)
        })
    )
  }

  private fun startMainActivity(showCheckIn: Boolean, showMain: Boolean) {
    startActivity(
        if (showMain) MainActivity.getInstance(this, showCheckIn) else AuthActivity.showAuth(this))
    // Finishing removes the splash screen from the back stack; the deep-link branch does not call
    // this.
    finish()
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }
}
