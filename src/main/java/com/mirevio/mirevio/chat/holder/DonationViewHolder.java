/*
 * Donation rows show the sender name, the amount with its currency, the text with mention spans,
 * and the sender's avatar, all read from the message's inline data. When there is no inline
 * message, only the base binding and the transition name change.
 */
package com.mirevio.mirevio.chat.holder;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.dto.message.InlineMessage;
import com.mirevio.mirevio.data.model.User;

import java.util.Locale;

public class DonationViewHolder extends BaseMessageViewHolder {

    private TextView amount;

    public DonationViewHolder(View itemView, Chatroom chatroom, User me) {
        super(itemView, chatroom, me);

        // message is assigned here because the base class leaves it unset.
        message = (TextView) itemView.findViewById(R.id.message_text);
        amount = (TextView) itemView.findViewById(R.id.message_donation_amount);
    }

    @Override
    public void bind(ChatMessage chat) {
        super.bind(chat);
        // The row's transition name is the event id as a string.
        ViewCompat.setTransitionName(itemView, String.valueOf(chat.eventId));
        InlineMessage inlineMessage = chat.getInlineMessage();
        if (inlineMessage != null) {
            title.setText(inlineMessage.senderName);
            // Amount and currency are joined by one space in the default locale, e.g. 5 and USD
            // give "5 USD".
            amount.setText(String.format(Locale.getDefault(), "%s %s", inlineMessage.amount, inlineMessage.currency));
            message.setText(addMentions(inlineMessage.text));
            setMessageImage(inlineMessage.profileLogoSmall);
        }
    }

}
