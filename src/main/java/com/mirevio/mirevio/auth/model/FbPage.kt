/*
 * Holds a page's Gson-mapped id and name plus a local selection flag. The sentinel pages built by
 * self() and empty() differ from real pages only in their id.
 */
package com.mirevio.mirevio.auth.model

import com.google.gson.annotations.SerializedName

class FbPage {
    @SerializedName("id") var id: String = ""
    @SerializedName("name") var name: String = ""
    var isSelected: Boolean = false

    /**
     * Shows the name wherever the page is rendered as text.
     */
    override fun toString(): String {
        return name
    }

    fun isEmpty(): Boolean {
        return id == "empty_page"
    }

    companion object {
        fun self(): FbPage {
            val p = FbPage()
            p.id = "self"
            return p
        }

        fun empty(): FbPage {
            val p = FbPage()
            p.id = "empty_page"
            return p
        }
    }
}
