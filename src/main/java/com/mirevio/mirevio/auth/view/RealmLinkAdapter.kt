/*
 * Adapts a list of realms into rows, each showing the realm's icon, name, linked user name and a
 * link button, with an extra section for a linked Facebook realm that has pages. Realm rows arrive
 * through submitList, which filters them and mirrors them into realmInfoList. Users and Facebook
 * pages are held in separate side state, filled by setRealmUsers and setFbPages, and each of those
 * forces a full rebind. onBindViewHolder reads all three at bind time, asks AuthViewModel which
 * button state to show, and sends button clicks back to it.
 */
package com.mirevio.mirevio.auth.view

import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mirevio.mirevio.R
import com.mirevio.mirevio.auth.AuthViewModel
import com.mirevio.mirevio.auth.model.FbPage
import com.mirevio.mirevio.auth.model.Realm
import com.mirevio.mirevio.auth.model.RealmInfo
import com.mirevio.mirevio.auth.model.RealmUser

class RealmLinkAdapter(private val authViewModel: AuthViewModel) :
        ListAdapter<RealmInfo, RealmLinkAdapter.RealmInfoViewHolder>(RealmInfoDiffCallback()) {

    /**
     * Fills in only the parts of a row that depend on the realm and its user; onBindViewHolder
     * styles the buttons and the supplementary section.
     */
    class RealmInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(realmInfo: RealmInfo, user: RealmUser?) {
            // A realm with no entry in the map, such as one missing from REALM_ICON_MAP, yields
            // -1, and that value is passed on to setImageResource.
            val realmIcon: Int = REALM_ICON_MAP.get(realmInfo.realm) ?: -1
            itemView.findViewById<ImageView>(R.id.realm_icon)
                    .setImageResource(realmIcon)

            // For example, TWITCH becomes "twitch" and then "Twitch".
            itemView.findViewById<TextView>(R.id.realm_name).text = realmInfo.realm.name
                    .lowercase()
                    .capitalize()
            if (user != null) {
                itemView.findViewById<TextView>(R.id.realm_user_name).text = user.name
                itemView.findViewById<TextView>(R.id.realm_user_name).visibility = View.VISIBLE
            } else {
                // Rows are recycled, so the text is cleared and the view hidden; otherwise a
                // previous row's user name would stay visible.
                itemView.findViewById<TextView>(R.id.realm_user_name).text = ""
                itemView.findViewById<TextView>(R.id.realm_user_name).visibility = View.GONE
            }
        }

        companion object {
            private val REALM_ICON_MAP = mapOf(
                    Realm.FACEBOOK to R.drawable.ic_facebook_square,
                    Realm.YOUTUBE to R.drawable.ic_youtube_square,
                    Realm.TWITTER to R.drawable.ic_twitter_square,
                    Realm.TWITCH to R.drawable.ic_twitch_square,
                    Realm.MIXER to R.drawable.ic_mixer_square,
                    Realm.PERISCOPE to R.drawable.ic_periscope_square)
        }
    }

    /**
     * Holds the same filtered rows that are handed to ListAdapter, so shouldReAuth is given the
     * visible set.
     */
    private val realmInfoList: MutableList<RealmInfo> = ArrayList()
    /**
     * Keyed by realm, so only one user is kept per realm; if the same realm appears twice,
     * setRealmUsers keeps the later one.
     */
    private val realmUserMap = HashMap<Realm, RealmUser>()
    private val fbPages = ArrayList<FbPage>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmInfoViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.list_item_realm,
                parent, false)
        return RealmInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RealmInfoViewHolder, position: Int) {
        val realmInfo = getItem(position)
        // Null when the realm has no user in realmUserMap.
        val realmUser = realmUserMap[realmInfo.realm]
        holder.bind(realmInfo, realmUser)
        // The re-auth check runs first, so it wins over both the linked and unlinked styles. Every
        // branch sets the background, text colour and text, so a recycled button never keeps the
        // previous row's look.
        if (authViewModel.shouldReAuth(realmUser, realmInfoList)) {
            holder.itemView.findViewById<Button>(R.id.realm_link_cta).setBackgroundResource(R.drawable.cta_bg_tertiary)
            holder.itemView.findViewById<Button>(R.id.realm_link_cta).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.slate_base))
            holder.itemView.findViewById<Button>(R.id.realm_link_cta).setText(R.string.cta_reauth)
        } else if (realmUser != null) {
            holder.itemView.findViewById<Button>(R.id.realm_link_cta).setBackgroundResource(R.drawable.cta_bg_outline)
            holder.itemView.findViewById<Button>(R.id.realm_link_cta).setTextColor(ResourcesCompat.getColorStateList(holder.itemView.findViewById<Button>(R.id.realm_link_cta).context.resources, R.color.cta_text_outline, null))
            holder.itemView.findViewById<Button>(R.id.realm_link_cta).setText(R.string.cta_unlink)
        } else {
            holder.itemView.findViewById<Button>(R.id.realm_link_cta).setBackgroundResource(R.drawable.cta_bg_secondary)
            holder.itemView.findViewById<Button>(R.id.realm_link_cta).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.slate_base))
            holder.itemView.findViewById<Button>(R.id.realm_link_cta).setText(R.string.cta_link)
        }
        // The lambda captures realmInfo and realmUser as they were at bind time; it only sees new
        // values after a rebind, such as the one setRealmUsers triggers.
        holder.itemView.findViewById<Button>(R.id.realm_link_cta).setOnClickListener {
            authViewModel.onRealmLinkClicked(realmInfo.realm, realmUser)
        }

        // The supplementary section appears only for a Facebook realm that has a linked user and
        // at least one page.
        if (realmInfo.realm == Realm.FACEBOOK && realmUser != null && !fbPages.isEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.realm_supp_label).setText(R.string.supp_label_fb)
            holder.itemView.findViewById<Button>(R.id.realm_supp_cta).setText(R.string.supp_cta_fb)
            holder.itemView.findViewById<Button>(R.id.realm_supp_cta).setOnClickListener {
                authViewModel.onFbDestinationChangeClicked()
            }
            holder.itemView.findViewById<Button>(R.id.realm_supp_cta).visibility = View.VISIBLE

            // Cleared first so the text stays empty when no page is selected; if several pages are
            // selected, the last one in fbPages wins.
            holder.itemView.findViewById<TextView>(R.id.realm_supp_text).text = ""
            fbPages.forEach {
                if (it.isSelected) {
                    holder.itemView.findViewById<TextView>(R.id.realm_supp_text).text = it.name
                }
            }
            holder.itemView.findViewById<LinearLayout>(R.id.realm_supp_container).visibility = View.VISIBLE
        } else {
            // These are reset because a recycled view may last have shown the Facebook section.
            holder.itemView.findViewById<TextView>(R.id.realm_supp_label).text = ""
            holder.itemView.findViewById<TextView>(R.id.realm_supp_text).text = ""
            holder.itemView.findViewById<LinearLayout>(R.id.realm_supp_container).visibility = View.GONE
            holder.itemView.findViewById<Button>(R.id.realm_supp_cta).visibility = View.GONE
        }
    }

    /**
     * Drops MIREVIO and non-linkable entries, and copies the result into realmInfoList so
     * shouldReAuth sees exactly the rows shown. A null list clears both.
     */
    override fun submitList(list: List<RealmInfo>?) {
        // For example, [MIREVIO, FACEBOOK linkable, TWITCH not linkable] becomes [FACEBOOK].
        val filteredList = list?.filter { it.realm != Realm.MIREVIO && it.linkable }
        realmInfoList.clear()
        if (filteredList != null) {
            realmInfoList.addAll(filteredList)
        }
        super.submitList(filteredList)
    }

    /**
     * Replaces all users rather than merging them, so a realm left out of the new list shows as
     * unlinked.
     */
    fun setRealmUsers(list: List<RealmUser>?) {
        realmUserMap.clear()
        if (list != null) {
            list.forEach {
                realmUserMap[it.realm] = it
            }
        }
        // A full refresh is needed because the submitted RealmInfo list has not changed, so no
        // list diff would rebind the rows that show users.
        notifyDataSetChanged()
    }

    /**
     * Like setRealmUsers, this replaces the whole list, and a null list clears it.
     */
    fun setFbPages(list: List<FbPage>?) {
        fbPages.clear()
        if (list != null) {
            fbPages.addAll(list)
        }
        notifyDataSetChanged()
    }
}
