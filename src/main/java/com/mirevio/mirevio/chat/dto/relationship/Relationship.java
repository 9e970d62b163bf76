/*
 * Describes a named relationship between two object ids, whether it exists, who created it and the
 * event it came from.
 */
package com.mirevio.mirevio.chat.dto.relationship;

public class Relationship {

    /**
     * Relationship name value that relationshipName can be compared against.
     */
    public static final String IGNORE = "ignore";

    public String objectId1;
    public String relationshipName;
    public String objectId2;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    public boolean relationshipExists;
    public String creatorId;
    public String eventId;

    public Relationship() {
    }

    @Override
    public String toString() {
        return "{ objectId1 : " + this.objectId1 + " , relationship : " + this.relationshipName +
                " , objectId2 : " + this.objectId2 + " , exists : " + this.relationshipExists +
                " , creatorId: " + this.creatorId + " , eventId: " + this.eventId + " }";
    }

}
