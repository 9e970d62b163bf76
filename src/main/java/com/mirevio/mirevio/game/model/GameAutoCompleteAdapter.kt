package com.mirevio.mirevio.game.model

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class GameAutoCompleteAdapter(context: Context, resource: Int, private val gameRepo: GameRepository) : ArrayAdapter<Game>(context, resource) {
    /**
     * getCount and getItem read this list, so ArrayAdapter's own storage is never used and stays
     * empty.
     */
    val games: ArrayList<Game> = arrayListOf()

    override fun getCount() = games.size

    override fun getItem(position: Int) = games[position]

    override fun getFilter(): Filter {
        return object: Filter() {
            /**
             * Runs off the UI thread, which is why the blocking execute() is allowed here.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                results.values = listOf<Game>()
                results.count = 0

                // A null or empty constraint returns zero results without calling the API.
                constraint?.let {
                    if (it.isEmpty()) {
                        return results
                    }

                    gameRepo.searchGameByNameCall(it.toString()).execute().apply {
                        // Cleared before the success check, so a failed call leaves no
                        // suggestions.
                        games.clear()
                        if (isSuccessful) {
                            games.addAll(body() ?: listOf())
                            // Holds the same list object as games, not a copy.
                            results.values = games
                            results.count = games.size
                        }
                    }
                }

                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Zero results invalidate the dropdown so it closes instead of showing stale rows.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }
}
