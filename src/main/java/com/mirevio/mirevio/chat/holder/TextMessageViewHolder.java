/*
 * Plain text messages get mention spans, then web URLs turned into links that go through a domain
 * filter built from the sender's trustAllLinks flag and a URL transform filter. Touches on links
 * go through a LinkMovementMethod that logs any error instead of throwing it.
 */
package com.mirevio.mirevio.chat.holder;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.url.DomainMatchFilter;
import com.mirevio.mirevio.url.UrlTransformFilter;
import com.mirevio.mirevio.util.log.LogUtil;

public class TextMessageViewHolder extends MessageViewHolder {

    public TextMessageViewHolder(View itemView, Chatroom chatroom, User me) {
        super(itemView, chatroom, me);
        ViewStub stub = (ViewStub) itemView.findViewById(R.id.message_text_stub);
        message = (TextView) stub.inflate();
    }

    @Override
    protected void configMessage(ChatMessage chat, Hydration hydration) {
        message.setEnabled(true);
        message.setText(addMentions(chat.text));
        // Links are added only when sender hydration is known; without it, URLs stay plain text.
        if (hydration != null) {
            Linkify.addLinks(message, Patterns.WEB_URL,
                    null,
                    new DomainMatchFilter(hydration.realmGet$trustAllLinks()),
                    new UrlTransformFilter());
        }
        message.setLinksClickable(true);
        // A new movement method is set on each bind; any Throwable from link touch handling is
        // logged and the touch is reported as handled, so the error does not leave the handler.
        message.setMovementMethod(new LinkMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                try {
                    return super.onTouchEvent(widget, buffer, event);
                } catch (Throwable e) {
                    LogUtil.loge(TAG, e);
                    return true;
                }
            }
        });

    }
}
