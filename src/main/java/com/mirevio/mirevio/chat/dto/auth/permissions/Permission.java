/*
 * Describes one action granted to a role on an object. ModerationAggregator reads role, action and
 * basic, and uses basic as the slow-mode flag when the role is SLOW_MODE.
 */
package com.mirevio.mirevio.chat.dto.auth.permissions;

public class Permission {
    public String objectId;
    public String creatorId;
    public String role;
    public String roleExpires;
    public String action;
    public String rate;
    public String duration;
    public Boolean exists;
    public Boolean basic;

    @Override
    public String toString() {
        return "{ objectId : " + objectId + ", role : " + role + ", action: " + action + ", rate: " + rate + ", duration: " + duration + ", roleExpires : " + roleExpires + ", exists : " + exists +
                ", creatorId : " + creatorId + ", basic : " + basic + " }";
    }
}
