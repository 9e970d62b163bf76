/*
 * Hosts either the sign-in screen or the realm-linking screen, chosen by an intent extra that
 * showAuth or showRealmLink sets. onCreate gets an AuthViewModel, places the fragment, and then
 * observes two events. A finished auth flow moves on to BroadcastPermissionsActivity. A link event
 * opens its URI in a Custom Tab pinned to a resolved package, or else in the layout's WebView,
 * which back hides before the activity finishes.
 */
package com.mirevio.mirevio.auth.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.customtabs.CustomTabsIntent
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.mirevio.mirevio.R
import com.mirevio.mirevio.analytics.AnalyticsHelper
import com.mirevio.mirevio.app.view.MirevioActivity
import com.mirevio.mirevio.app.view.MirevioFragment
import com.mirevio.mirevio.arch.Event
import com.mirevio.mirevio.auth.AuthViewModel
import com.mirevio.mirevio.auth.AuthViewModelFactory
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity
import com.mirevio.mirevio.common.UIUtils
import com.mirevio.mirevio.data.model.User
import com.mirevio.mirevio.util.IntentUtils

class AuthActivity : MirevioActivity() {
    /**
     * Must be assigned before onCreate runs, because reading an unset lateinit property throws.
     */
    lateinit var viewModelFactory: AuthViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // Scoped to this activity, so a fragment asking this activity's provider for AuthViewModel
        // gets the same instance.
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get<AuthViewModel>(AuthViewModel::class.java)

        showFragment(intent.getStringExtra(KEY_TARGET_FRAGMENT), savedInstanceState)

        // Each delivery identifies the user for analytics and then leaves for the permissions
        // screen, whether or not maybeGetContent yields a user. Finishing keeps back from
        // returning here.
        viewModel.authFlowCompleteEvent.observe(this, Observer<Event<User>> { userEvent ->
            AnalyticsHelper.getInstance(this).identifyUser(userEvent?.maybeGetContent())
            startActivity(BroadcastPermissionsActivity.getStartIntent(this))
            finish()
        })

        // A null content result is skipped.
        viewModel.httpLinkEvent.observe(this, Observer<Event<Uri>> { uriEvent ->
            uriEvent?.maybeGetContent()?.let { handleUri(it) }
        })
    }

    private fun handleUri(uri: Uri) {
        val pkgName = IntentUtils.getPkgNameForUri(this, uri)
        // TextUtils.isEmpty treats null and "" alike, and both lead to the WebView branch.
        if (!TextUtils.isEmpty(pkgName)) {
            val builder = CustomTabsIntent.Builder()
            builder.setShowTitle(false)
            val customTabsIntent = builder.build()
            // Pins the tab to that package instead of letting the system choose.
            customTabsIntent.intent.`package` = pkgName
            customTabsIntent.launchUrl(this, uri)
        } else {
            // A plain WebViewClient keeps followed links inside this WebView rather than handing
            // them to another app.
            findViewById<WebView>(R.id.web_view).webViewClient = WebViewClient()
            findViewById<WebView>(R.id.web_view).loadUrl(uri.toString())
            // onBackPressed reads this visibility to decide between hiding the view and finishing.
            findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
        }
    }

    private fun showFragment(targetFragment: String?, savedInstanceState: Bundle?) {
        val fragment: MirevioFragment
        val fragmentContainer = findViewById<FrameLayout>(R.id.fragment_container)
        // Any other value, including a missing extra or LINK_FRAGMENT, takes the linking branch.
        if (targetFragment == AUTH_FRAGMENT) {
            findViewById<View>(R.id.toolbar).visibility = View.GONE
            setSupportActionBar(null)
            (fragmentContainer.layoutParams as ConstraintLayout.LayoutParams)?.topMargin = 0
            // Setting layoutParams again makes the view lay out anew with the changed margin.
            fragmentContainer.layoutParams = fragmentContainer.layoutParams
            fragmentContainer.setBackgroundResource(0)
            fragment = AuthFragment()
        } else {
            findViewById<View>(R.id.toolbar).visibility = View.VISIBLE
            setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

            supportActionBar?.setTitle(R.string.title_activity_settings_configure_platforms)

            val upArrow = UIUtils.getTintedVectorDrawableRes(this,
                    R.drawable.ic_arrow_back_black_24dp, android.R.color.white)
            supportActionBar?.setHomeAsUpIndicator(upArrow)
            supportActionBar?.setHomeButtonEnabled(true)
            (fragmentContainer.layoutParams as ConstraintLayout.LayoutParams)?.topMargin = supportActionBar?.height ?: 0
            fragmentContainer.layoutParams = fragmentContainer.layoutParams
            fragmentContainer.setBackgroundResource(R.color.white)
            fragment = RealmLinkFragment()
        }

        // Views are styled on every create. After recreation, though, the fragment manager
        // restores the existing fragment, so the replace is skipped to keep it and its state.
        if (savedInstanceState != null) {
            return
        }

        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow acts like back.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.web_view)
        // Back first closes a visible WebView. Only when the WebView is hidden does the activity
        // finish, and it does so without the default back handling.
        if (webView.visibility == View.VISIBLE) {
            findViewById<WebView>(R.id.web_view).visibility = View.GONE
        } else {
            finish()
        }
    }

    companion object {
        private const val KEY_TARGET_FRAGMENT = "key_target_fragment"
        private const val AUTH_FRAGMENT = "auth_fragment"
        private const val LINK_FRAGMENT = "link_fragment"

        fun showAuth(context: Context): Intent {
            val intent = Intent(context, AuthActivity::class.java)
            intent.putExtra(KEY_TARGET_FRAGMENT, AUTH_FRAGMENT)
            return intent
        }

        fun showRealmLink(context: Context): Intent {
            val intent = Intent(context, AuthActivity::class.java)
            intent.putExtra(KEY_TARGET_FRAGMENT, LINK_FRAGMENT)
            return intent
        }
    }
}
