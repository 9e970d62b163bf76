/*
 * Carries one object attribute and folds a list of them into a Hydration record. toHydration walks
 * the list in order and writes each known attribute name to its Hydration field, so a later
 * attribute overwrites an earlier one with the same name. Unknown names are logged and skipped.
 */
package com.mirevio.mirevio.chat.dto.attribute;

import android.util.Log;

import com.mirevio.mirevio.data.model.Hydration;

import java.util.List;

public class Attribute {
    /**
     * Wire names matched by the switch in toHydration.
     */
    public static final String NAME = "name";
    public static final String USER_ID = "userId";
    public static final String MONGO_ID = "mongoId"; // both mongoId and mongoid are accepted
    public static final String DEPRECATED_MONGO_ID = "mongoid";
    public static final String PROFILE_LOGO_SMALL = "profileLogoSmall";
    public static final String SUBTITLE = "subtitle";
    public static final String TRUST_ALL_LINKS = "trustAllLinks";

    private static final String TAG = Attribute.class.getSimpleName();

    public String attributeName;
    public String attributeValue;
    public String objectId;
    public boolean attributeExists;

    public long timestamp;
    public String creatorId;
    public long eventId;

    /**
     * An empty list gives a Hydration with no fields set. For the list [name=A, name=B] the name
     * ends as B.
     */
    public static Hydration toHydration(List<Attribute> attributes) {
        Hydration hydration = new Hydration();
        boolean userIdSet = false;
        for (Attribute attribute : attributes) {
            // userId defaults to objectId until a userId attribute has been read; after that the
            // userId attribute's value is kept.
            if (!userIdSet) {
                hydration.realmSet$userId(attribute.objectId);
            }
            // A null attributeName makes this string switch throw NullPointerException.
            switch (attribute.attributeName) {
                case USER_ID:
                    hydration.realmSet$userId(attribute.attributeValue);
                    userIdSet = true;
                    break;
                case DEPRECATED_MONGO_ID:
                case MONGO_ID:
                    hydration.realmSet$mongoId(attribute.attributeValue);
                    break;
                case NAME:
                    hydration.realmSet$name(attribute.attributeValue);
                    break;
                case SUBTITLE:
                    hydration.realmSet$subtitle(attribute.attributeValue);
                    break;
                case PROFILE_LOGO_SMALL:
                    hydration.realmSet$profileLogoSmall(attribute.attributeValue);
                    break;
                case TRUST_ALL_LINKS:
                    // parseBoolean gives true only for "true" in any letter case; null or any
                    // other text gives false.
                    hydration.realmSet$trustAllLinks(Boolean.parseBoolean(attribute.attributeValue));
                    break;
                default:
                    Log.e(TAG, "Invalid attribute type: " + attribute.toString());
                    break;
            }
        }
        return hydration;
    }

    @Override
    public String toString() {
        return "{ attributeName : " + attributeName + ", attributeValue : " + attributeValue + ", objectId : " + objectId + ", attributeExists : " + attributeExists +
                ", creatorId : " + creatorId + ", eventId : " + eventId + ", timestamp : " + timestamp + " }";
    }
}
