/*
 * Event carrying one message string, returned by getData from its own field, while inherited data
 * stays null.
 */
package com.mirevio.mirevio.event;

public class NonDismissibleEvent extends BaseEvent<String> {

    private String mMessage;

    public NonDismissibleEvent(String message) {
        mMessage = message;
    }


    @Override
    public String getData() {
        return mMessage;
    }
}
