// Stand-in for Helpshift's SearchOptions (the served Helpshift 4.9.1 lacks it): the kinds of FAQ
// search FaqManager.search runs.
package com.helpshift.support;

public final class SearchOptions {

    private SearchOptions() {
    }

    public enum SearchType {
        /** Every word of the query must be a word of the FAQ (from the search index). */
        KEYWORD_SEARCH,
        /** The query must appear as typed in the FAQ's title or body. */
        FULL_SEARCH
    }
}
