/*
 * Records one user's role on an object; ModerationAggregator reads only role and userId and files
 * the user under the role parsed by Role.fromString.
 */
package com.mirevio.mirevio.chat.dto.auth.membership;

public class Membership {
    public String objectId;
    public String expires;
    public String role;
    public String userId;

    public String creatorId;
    public String parentId;
    public Boolean exists;

    @Override
    public String toString() {
        return "{ userId : " + userId + ", objectId : " + objectId + ", role : " + role + ", expires : " + expires +
                ", creatorId : " + creatorId + ", parentId : " + parentId + ", exists : " + exists + " }";
    }
}
