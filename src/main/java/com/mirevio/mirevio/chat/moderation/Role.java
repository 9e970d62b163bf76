/*
 * Defines chat user roles, each with a wire name and a rank of 0, 1 or 2, plus static checks over
 * a user's role set and parsing of server role names.
 */
package com.mirevio.mirevio.chat.moderation;

import java.util.Set;

public enum Role {
    /**
     * Declaration order is the order getTopRole in ModerationHelper sorts by, so the earliest
     * constant in a set becomes the top role; moving a constant changes that choice.
     */
    ADMIN("globalAdmin", 2),
    GLOBAL_MODERATOR("globalModerator", 2),
    OWNER("owner", 2),
    OWNER_MUTED("owner_muted", 2),
    MODERATOR("moderator", 1),
    DONATOR("donator", 1),
    VERIFIED("", 0),
    UNVERIFIED("", 0),
    MUTED("muted", 0),
    BANNED("banned", 0),
    ANONYMOUS("anonymous", 0),
    SLOW_MODE("slow_mode", 0),
    WHISPER_SENDER("whisper_sender", 0);

    private final String mName;
    private final int mRank;

    Role(String name, int rank) {
        mName = name;
        mRank = rank;
    }

    public static boolean isMuted(Set<Role> roles) {
        return (roles.contains(Role.MUTED) || roles.contains(Role.OWNER_MUTED));
    }

    public static boolean isOwner(Set<Role> roles) {
        return (roles.contains(OWNER) || roles.contains(OWNER_MUTED));
    }

    /**
     * A set holding OWNER or OWNER_MUTED gives OWNER_MUTED; any other set, including an empty one,
     * gives MUTED.
     */
    public static Role getMutedRole(Set<Role> roles) {
        if (isOwner(roles)) {
            return OWNER_MUTED;
        }
        return MUTED;
    }

    /**
     * Unknown names and the empty string fall through to UNVERIFIED, so VERIFIED, whose name is
     * also empty, never comes out of this method.
     */
    public static Role fromString(String role) {
        switch (role) {
            case "globalModerator":
                return GLOBAL_MODERATOR;
            case "globalAdmin":
                return ADMIN;
            case "moderator":
                return MODERATOR;
            case "donator":
                return DONATOR;
            case "muted":
                return MUTED;
            case "banned":
                return BANNED;
            case "anonymous":
                return ANONYMOUS;
            case "slow_mode":
                return SLOW_MODE;
            case "owner":
                return OWNER;
            case "owner_muted":
                return OWNER_MUTED;
            case "whisper_sender":
                return WHISPER_SENDER;
            default:
                return UNVERIFIED;
        }
    }

    public String getName() {
        return mName;
    }

    public int getRank() {
        return mRank;
    }
}
