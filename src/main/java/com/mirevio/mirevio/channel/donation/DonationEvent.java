/*
 * Event carrying a chat DonationMessage; getData returns the message given to the constructor.
 */
package com.mirevio.mirevio.channel.donation;

import com.mirevio.mirevio.chat.dto.message.DonationMessage;
import com.mirevio.mirevio.event.BaseEvent;

public class DonationEvent extends BaseEvent<DonationMessage> {

    public DonationEvent(DonationMessage data) {
        this.data = data;
    }

    @Override
    public DonationMessage getData() {
        return data;
    }
}
