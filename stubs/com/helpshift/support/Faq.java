// Stand-in for Helpshift's Faq (the served Helpshift 4.9.1 lacks the FAQ classes the app uses): one
// question with its answer, as FaqManager keeps and finds them.
package com.helpshift.support;

public class Faq {

    private final String title;
    private final String body;
    private final String[] tags;

    public Faq(String title, String body, String... tags) {
        this.title = title;
        this.body = body;
        this.tags = tags != null ? tags : new String[0];
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String[] getTags() {
        return tags.clone();
    }

    @Override
    public String toString() {
        return title;
    }
}
