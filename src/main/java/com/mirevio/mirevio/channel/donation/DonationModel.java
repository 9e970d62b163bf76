/*
 * Mutable description of one donation, built by the dialog on click and passed to the presenter's
 * FAQ and submit handlers. Every setter returns the same instance, so a whole model can be filled
 * in one chained expression. Unset string fields stay null.
 */
package com.mirevio.mirevio.channel.donation;

public class DonationModel {

    /**
     * Stays 0 until setAmount is called; the dialog's click handling never sets it.
     */
    private int amount;
    /**
     * Null when the dialog was opened without a broadcast.
     */
    private String mBroadcastId;
    private String mBroadcasterId;
    private String mBroadcasterUsername;
    private String mGameName;
    private String mMessage;

    public String getBroadcastId() {
        return mBroadcastId;
    }

    public DonationModel setBroadcastId(String broadcastId) {
        this.mBroadcastId = broadcastId;
        return this;
    }

    public String getBroadcaserId() {
        return mBroadcasterId;
    }

    public DonationModel setBroadcaserId(String broadcaserId) {
        this.mBroadcasterId = broadcaserId;
        return this;
    }

    public String getBroadcasterUsername() {
        return mBroadcasterUsername;
    }

    public DonationModel setBroadcasterUsername(String broadcasterUsername) {
        this.mBroadcasterUsername = broadcasterUsername;
        return this;
    }

    public String getGameName() {
        return mGameName;
    }

    public DonationModel setGameName(String gameName) {
        this.mGameName = gameName;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public DonationModel setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public int getAmount() {
        return amount;
    }

    public DonationModel setAmount(int amount) {
        this.amount = amount;
        return this;
    }
}
