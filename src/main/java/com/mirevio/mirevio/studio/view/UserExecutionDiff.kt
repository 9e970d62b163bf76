/*
 * Tells ListAdapter's diffing how to match UserExecution entries: items count as the same when
 * they are equal, and contents count as the same when their ids match.
 */
package com.mirevio.mirevio.studio.view

import android.support.v7.util.DiffUtil

import com.mirevio.mirevio.studio.model.UserExecution

class UserExecutionDiff: DiffUtil.ItemCallback<UserExecution>() {

    override fun areItemsTheSame(oldItem: UserExecution, newItem: UserExecution): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: UserExecution, newItem: UserExecution): Boolean {
        return oldItem.id == newItem.id
    }
}
