/*
 * A donation event in chat, filled by Gson from the named JSON fields and read through getters for
 * the donor, the beneficiary, the amount and the attached text. Its ordering against other
 * messages comes from compareTo. Against a plain message it compares timestamps; against another
 * donation it compares event ids.
 */
package com.mirevio.mirevio.chat.dto.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DonationMessage extends BaseMessage {

    @Expose
    @SerializedName("eventId")
    public String eventId;

    @Expose
    @SerializedName("donorUserId")
    private String donorUserId;

    @Expose
    @SerializedName("donorUserObjectId")
    private String donorUserObjectId;

    @Expose
    @SerializedName("donorUsername")
    private String donorUsername;

    @Expose
    @SerializedName("beneficiaryUserId")
    private String beneficiaryUserId;

    @Expose
    @SerializedName("beneficiaryUserObjectId")
    private String beneficiaryUserObjectId;

    @Expose
    @SerializedName("beneficiaryUsername")
    private String beneficiaryUsername;

    /**
     * Boxed Long, so it is null when the JSON has no amount.
     */
    @Expose
    @SerializedName("amount")
    private Long amount;

    @Expose
    @SerializedName("message")
    private String message;

    @Override
    public Type getMessageType() {
        return Type.DONATION;
    }

    @Override
    public int compareTo(BaseMessage baseMessage) {
        // The -1 default is returned for a null argument, for a missing timestamp or eventId on
        // either side, and for any type not handled below, so this message sorts first in all
        // those cases.
        int result = -1;
        if (baseMessage == null) {
            result = -1;
        } else {
            BaseMessage.Type type = baseMessage.getMessageType();
            // Against a MESSAGE with both timestamps set, the earlier one sorts first; for example
            // 100 against 200 gives a negative result.
            if (type == BaseMessage.Type.MESSAGE && timestamp != null && baseMessage.timestamp != null) {
                if (timestamp.equals(baseMessage.timestamp)) {
                    // On equal timestamps the enum order decides: DONATION (ordinal 1) compared
                    // with MESSAGE (ordinal 0) gives 1, so the donation sorts after the plain
                    // message.
                    result = getMessageType().compareTo(type);
                } else {
                    result = timestamp.compareTo(baseMessage.timestamp);
                }
            } else if (type == BaseMessage.Type.DONATION && eventId != null && ((DonationMessage) baseMessage).eventId != null){
                result = eventId.compareTo(((DonationMessage) baseMessage).eventId);
            }
        }
        return result;
    }

    public String getDonorId() {
        return donorUserId;
    }

    public String getDonorUsername() {
        return donorUsername;
    }

    public String getDonorUserObjectId() { return donorUserObjectId; }

    public String getBeneficiaryId() {
        return beneficiaryUserId;
    }

    public String getBeneficiaryUsername() {
        return beneficiaryUsername;
    }

    public String getBeneficiaryUserObjectId() {
        return beneficiaryUserObjectId;
    }

    public Long getAmount() {
        return amount;
    }

    public String getMessage() { return message; }
}
