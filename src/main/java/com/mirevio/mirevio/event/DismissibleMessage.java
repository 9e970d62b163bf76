/*
 * Event carrying one message string, kept in its own field rather than the inherited data.
 */
package com.mirevio.mirevio.event;

public class DismissibleMessage extends BaseEvent<String> {

    private final String mMessage;

    public DismissibleMessage(String message) {
        mMessage = message;
    }


    @Override
    public String getData() {
        return mMessage;
    }
}
