/*
 * Gson target for the JSON carried in a chat message's text field.
 */
package com.mirevio.mirevio.chat.dto.message;

public class InlineMessage {
    public String text;
    public String senderName;
    public String profileLogoSmall;
    public String currency;
    public String amount;
}
