/*
 * Answers FAQ keyword searches through the FAQ manager and rebuilds the search index on one lazily
 * started background thread that every instance shares. Each build loads the FAQs there, then
 * refreshes the index and signals the update unless the load reports a fetch failure.
 */
package com.helpshift.common.faq;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.helpshift.search.dm.FaqSearchDM;
import com.helpshift.support.FaqManager;
import com.helpshift.support.SearchOptions;
import com.helpshift.support.constants.MessageCodes;
import com.helpshift.support.util.FaqIndexUtil;

import java.util.ArrayList;

public class SearchIndexer implements FaqSearchDM {

    FaqManager faqSupport;

    private static HandlerThread faqDMThread;

    public SearchIndexer(FaqManager faqSupport) {
        this.faqSupport = faqSupport;
    }

    @Override
    public ArrayList search(final String query) {
        return faqSupport.search(query, SearchOptions.SearchType.KEYWORD_SEARCH);
    }

    @Override
    public void buildIndex() {
        Handler faqDMHandler = new Handler(getIndexLooper());
        faqDMHandler.post(new Runnable() {
            @Override
            public void run() {
                // These handlers are created without a looper inside the posted task, so they bind
                // to the index thread and the load callback runs there too.
                faqSupport.loadFaqs(new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        if (message.what != MessageCodes.FETCH_FAILED) {
                            faqSupport.updateSearchIndex();
                            FaqIndexUtil.onIndexUpdated();
                        }
                    }
                }, new Handler(), null);
            }
        });
    }

    /**
     * Synchronized so concurrent first calls create only one thread; start must precede getLooper,
     * which waits until the thread's looper is ready.
     */
    private static synchronized Looper getIndexLooper() {
        if (faqDMThread == null) {
            faqDMThread = new HandlerThread("HS-faqdm-index");
            faqDMThread.start();
        }
        return faqDMThread.getLooper();
    }
}
