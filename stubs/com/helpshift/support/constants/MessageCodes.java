// Stand-in for Helpshift's MessageCodes (the served Helpshift 4.9.1 lacks it): the Message.what
// values FaqManager.loadFaqs sends to its handlers.
package com.helpshift.support.constants;

public final class MessageCodes {

    public static final int FETCH_SUCCESS = 1;
    public static final int FETCH_FAILED = 2;

    private MessageCodes() {
    }
}
