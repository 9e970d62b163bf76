/*
 * Mutable holder for one donation's details: broadcaster username and id, broadcast id, game name,
 * message and amount. Each setter returns the same instance, so calls can be chained, as the
 * dialog does when it builds a model on each click. Every field starts out null except amount,
 * which starts at 0.
 */
package com.mirevio.mirevio.channel2.donation;

/**
 * Data model POJO holding information for a donation.
 */
public class DonationModel {

    private String mBroadcasterUsername;
    private String mGameName;
    private String mMessage;
    private String mBroadcasterId;
    private String mBroadcastId;
    /**
     * Stays 0 until setAmount is called, because nothing else writes it.
     */
    private int amount;

    public String getBroadcastId() {
        return mBroadcastId;
    }

    public DonationModel setBroadcastId(String mBroadcastId) {
        this.mBroadcastId = mBroadcastId;
        return this;
    }

    public String getBroadcaserId() {
        return mBroadcasterId;
    }

    public DonationModel setBroadcaserId(String mBroadcasterId) {
        this.mBroadcasterId = mBroadcasterId;
        return this;
    }

    public String getBroadcasterUsername() {
        return mBroadcasterUsername;
    }

    public DonationModel setBroadcasterUsername(String mBroadcasterUsername) {
        this.mBroadcasterUsername = mBroadcasterUsername;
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
