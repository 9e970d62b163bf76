/*
 * Backs an autocomplete field with game search results. The filter runs a blocking search request
 * on the Filter worker thread, and publishResults then moves the found games into the games list
 * on the UI thread before notifying observers. getCount and getItem read that list rather than
 * ArrayAdapter's own storage.
 */
package com.mirevio.mirevio.game.model

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.mirevio.mirevio.common.Utils

class GameAutoCompleteAdapter(context: Context, resource: Int, private val gameRepo: GameRepository) : ArrayAdapter<Game>(context, resource) {
    /**
     * In this file it is changed only in publishResults, on the UI thread.
     */
    val games: ArrayList<Game> = arrayListOf()

    override fun getCount() = games.size

    override fun getItem(position: Int) = games[position]

    override fun getFilter(): Filter {
        return object: Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                results.values = listOf<Game>()
                results.count = 0

                constraint?.let {
                    // A null or empty constraint returns the empty default without making any
                    // request.
                    if (it.isEmpty()) {
                        return results
                    }

                    // The input goes through Utils.escapeRegex before being sent as the regex
                    // field. The blocking execute is acceptable here because performFiltering runs
                    // off the main thread.
                    gameRepo.searchGameByNameCall(Utils.escapeRegex(it.toString())).execute().apply {
                        // Starts empty before the success check, so a failed call leaves no
                        // suggestions.
                        val found = arrayListOf<Game>()
                        if (isSuccessful) {
                            found.addAll(body() ?: listOf())
                        }
                        // Copied into games on the UI thread in publishResults.
                        results.values = found
                        results.count = found.size
                    }
                }

                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                (results?.values as? ArrayList<Game>)?.let {
                    games.clear()
                    games.addAll(it)
                }
                // When results.values is the listOf default rather than an ArrayList, the cast
                // gives null and games keeps its previous contents; only the invalidation signals
                // the change.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }
}
