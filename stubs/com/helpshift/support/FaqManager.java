// Stand-in for Helpshift's FaqManager (the served Helpshift 4.9.1 lacks it): the FAQs it is given,
// loaded to handlers and searched by keyword (through a word index) or by text.
package com.helpshift.support;

import android.os.Handler;
import android.os.Message;

import com.helpshift.support.constants.MessageCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FaqManager {

    private final List<Faq> faqs;
    private final Map<String, Set<Faq>> index = new HashMap<>();

    public FaqManager(List<Faq> faqs) {
        this.faqs = Collections.synchronizedList(new ArrayList<>(faqs));
    }

    /**
     * Sends the FAQs (those carrying one of the tags, or all when tags is null) to success as a
     * FETCH_SUCCESS message, or a FETCH_FAILED message to failure when there are none.
     */
    public void loadFaqs(Handler success, Handler failure, String[] tags) {
        ArrayList<Faq> loaded = new ArrayList<>();
        synchronized (faqs) {
            for (Faq faq : faqs) {
                if (tags == null || !Collections.disjoint(Arrays.asList(faq.getTags()), Arrays.asList(tags))) {
                    loaded.add(faq);
                }
            }
        }
        if (!loaded.isEmpty()) {
            success.sendMessage(Message.obtain(success, MessageCodes.FETCH_SUCCESS, loaded));
        } else if (failure != null) {
            failure.sendMessage(Message.obtain(failure, MessageCodes.FETCH_FAILED));
        }
    }

    /**
     * Rebuilds the word index that keyword searches use.
     */
    public void updateSearchIndex() {
        Map<String, Set<Faq>> rebuilt = new HashMap<>();
        synchronized (faqs) {
            for (Faq faq : faqs) {
                for (String word : words(faq.getTitle() + " " + faq.getBody())) {
                    Set<Faq> entries = rebuilt.get(word);
                    if (entries == null) {
                        entries = new LinkedHashSet<>();
                        rebuilt.put(word, entries);
                    }
                    entries.add(faq);
                }
            }
        }
        synchronized (index) {
            index.clear();
            index.putAll(rebuilt);
        }
    }

    /**
     * A keyword search finds the FAQs holding every word of the query (nothing before the index
     * has been built); a full search the FAQs whose title or body contains the query.
     */
    public ArrayList<Faq> search(String query, SearchOptions.SearchType searchType) {
        ArrayList<Faq> found = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            return found;
        }
        if (searchType == SearchOptions.SearchType.FULL_SEARCH) {
            String text = query.toLowerCase(Locale.ROOT);
            synchronized (faqs) {
                for (Faq faq : faqs) {
                    if ((faq.getTitle() + "\n" + faq.getBody()).toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(faq);
                    }
                }
            }
            return found;
        }
        Set<Faq> matches = null;
        synchronized (index) {
            for (String word : words(query)) {
                Set<Faq> entries = index.get(word);
                if (entries == null) {
                    return found;
                }
                if (matches == null) {
                    matches = new LinkedHashSet<>(entries);
                } else {
                    matches.retainAll(entries);
                }
            }
        }
        if (matches != null) {
            found.addAll(matches);
        }
        return found;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : String.valueOf(text).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }
}
