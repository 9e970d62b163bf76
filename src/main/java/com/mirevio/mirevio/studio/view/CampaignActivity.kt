package com.mirevio.mirevio.studio.view

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioActivity
import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity
import com.mirevio.mirevio.studio.CampaignViewModel
import com.mirevio.mirevio.studio.StudioViewModelFactory

import android.support.v7.widget.Toolbar

class CampaignActivity : MirevioActivity() {

    // Must be set before onCreate reaches the ViewModelProviders call, or reading it throws.
    lateinit var viewModelFactory: StudioViewModelFactory

    private var mInfoDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign)
        findViewById<Toolbar>(R.id.toolbar).title = ""
        findViewById<Toolbar>(R.id.toolbar).showOverflowMenu()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        val vm = ViewModelProviders.of(this, viewModelFactory).get(CampaignViewModel::class.java)

        vm.getScreenTitleEvent().observe(this, Observer {
            it?.let {
                findViewById<android.widget.TextView>(R.id.toolbar_title).text = it
            }
        })

        vm.getOfferClickEvent().observe(this, Observer {
            it?.let {
                supportFragmentManager.beginTransaction()
                        .replace(
                                R.id.content,
                                CampaignDescriptionFragment.of(
                                        it.first,
                                        it.second
                                )
                        )
                        .addToBackStack("descriptions")
                        .commit()
            }
        })

        vm.getSpotFlowStartEvent().observe(this, Observer {
            it?.let {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.content, CampaignSpotFragment.of(it.first, it.second))
                        .addToBackStack("spots")
                        .commit()
            }
        })

        vm.getToastMessageEvent().observe(this, Observer {
            it?.let {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        })

        // Accepting an offer and clicking an existing execution both end in the same info dialog
        // and broadcast launch.
        vm.getOfferAcceptedEvent().observe(this, Observer {
            it?.let {
                showMInfo(it)
            }
        })

        vm.getUserExecutionClickEvent().observe(this, Observer {
            it?.let {
                showMInfo(it)
            }
        })

        // On recreation the fragment manager restores the back stack itself, so adding the list
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content, CampaignParentListFragment())
                    .addToBackStack("parent_list")
                    .commit()
        }
    }

    // The dialog appears until the user ticks the checkbox once, and the choice is stored in the
    // "ftue" prefs. Either path ends in launchStreamService.
    private fun showMInfo(userExecutionOfferId: Long) {
        val prefs = getSharedPreferences("ftue", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("show_m_info", true)) {
            launchStreamService(userExecutionOfferId)
            return
        }

        val dialog = Dialog(this)
        mInfoDialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the button is the only way out, and it always launches the broadcast.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_m_info)

        val checkbox = dialog.findViewById<CheckBox>(R.id.m_info_checkbox)
        dialog.findViewById<Button>(R.id.m_info_button).setOnClickListener {
            if (checkbox.isChecked) {
                prefs.edit().putBoolean("show_m_info", false).apply()
            }
            dialog.dismiss()
            launchStreamService(userExecutionOfferId)
        }
        dialog.show()
    }

    private fun launchStreamService(userExecutionOfferId: Long) {
        val intent = BroadcastActivity.getIntent(this)
        intent.putExtra("arg_key_campaign_user_execution", userExecutionOfferId)
        startActivity(intent)
        // Closes the campaign flow so going back from the broadcast does not return here.
        finish()
    }

    override fun onDestroy() {
        mInfoDialog?.dismiss()
        mInfoDialog = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            when (it.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    return true
                }
                R.id.menu_campaign_faq -> {
                    return true
                }
                else -> {
                    return false
                }
            }
        }
        // Reached only when item is null, because every branch above returns.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // The root list is itself a back-stack entry, so popping the last entry would leave
        // R.id.content empty. With one entry left, the activity closes instead.
        if (fm.backStackEntryCount > 1) {
            fm.popBackStack()
        } else {
            finish()
        }
    }
}
