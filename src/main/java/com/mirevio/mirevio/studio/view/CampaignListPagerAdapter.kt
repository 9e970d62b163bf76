/*
 * Supplies the two pager pages and their tab titles: position 0 is the available campaign list and
 * position 1 is the user execution list. getCount returns 2, and any other position makes both
 * getItem and getPageTitle throw IllegalArgumentException.
 */
package com.mirevio.mirevio.studio.view

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.mirevio.mirevio.R

class CampaignListPagerAdapter(val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> CampaignListFragment.get()
            1 -> UserExecutionListFragment.get()
            else -> throw IllegalArgumentException("Invalid index: $position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.campaign_list_title_available)
            1 -> context.getString(R.string.campaign_list_title_completed)
            else -> throw IllegalArgumentException("Invalid index: $position")
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
