/*
 * Tells DiffUtil that two RealmInfo entries are the same item when their realm matches, and
 * unchanged when all four compared fields match.
 */
package com.mirevio.mirevio.auth.view

import android.support.v7.util.DiffUtil

import com.mirevio.mirevio.auth.model.RealmInfo

class RealmInfoDiffCallback : DiffUtil.ItemCallback<RealmInfo>() {
    override fun areItemsTheSame(oldItem: RealmInfo, newItem: RealmInfo): Boolean {
        return oldItem.realm == newItem.realm
    }

    /**
     * A change in scopes alone counts as changed content.
     */
    override fun areContentsTheSame(oldItem: RealmInfo, newItem: RealmInfo): Boolean {
        return oldItem.realm == newItem.realm
                && oldItem.authable == newItem.authable
                && oldItem.linkable == newItem.linkable
                && oldItem.scopes == newItem.scopes
    }

}
