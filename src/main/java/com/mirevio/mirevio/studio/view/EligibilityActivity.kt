/*
 * Hosts the eligibility flow and routes each ViewModel event to a screen. Some events swap a
 * fragment into R.id.grid; others start another activity and finish this one. showFragment and
 * onBackPressed work together so that the back stack holds at most two entries. Back then pops one
 * screen, or finishes the activity when only the first screen remains.
 */
package com.mirevio.mirevio.studio.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.Toast

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioActivity
import com.mirevio.mirevio.auth.view.AuthActivity
import com.mirevio.mirevio.studio.EligibilityViewModel
import com.mirevio.mirevio.studio.StudioViewModelFactory

import javax.inject.Inject

class EligibilityActivity : MirevioActivity() {
    @Inject
    lateinit var viewModelFactory: StudioViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eligilibity)

        val viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(EligibilityViewModel::class.java)

        // Null values are ignored. Finishing after the start keeps back presses in
        // CampaignActivity from returning here.
        viewModel.allowToCampaignEvent.observe(this, Observer {
            it?.let {
                startActivity(Intent(applicationContext, CampaignActivity::class.java))
                finish()
            }
        })

        // The payload is not checked, so any emission, including null, shows the check screen.
        viewModel.showApplicationScreenEvent.observe(this, Observer {
            // Move to the eligibility check screen
            showFragment(EligibilityCheckFragment.get(), "eligibility_check")
        })

        viewModel.showStatusScreenEvent.observe(this, Observer {
            // Change fragment to the Eligibility Status fragment
            showFragment(EligibilityStatusFragment.get(), "eligibility_status")
        })

        viewModel.showPlatformLinkScreenEvent.observe(this, Observer {
            // Move to auth screen
            startActivity(AuthActivity.showRealmLink(this))
            finish()
        })

        viewModel.toastMessageEvent.observe(this, Observer {
            it?.let {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        })

        // Any emission finishes the activity, whatever its value.
        viewModel.kysEvent.observe(this, Observer { finish() })
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // Trace: the first call goes from 0 to 1 entry and the second from 1 to 2. A third call
        // pops one entry and then adds one, leaving 2. The pop is queued before the commit, so it
        // runs first.
        if (supportFragmentManager.backStackEntryCount > 1)
            supportFragmentManager.popBackStack()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.grid, fragment)
                .addToBackStack(tag)
                .commit()
    }

    // Default back press behavior replaces the eligibility check fragment with the blank
    // view so when back is pressed activity finishes to prevent it.
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1)
            supportFragmentManager.popBackStack()
        else
            finish()
    }
}
