package com.mirevio.mirevio.chat.moderation;

import com.mirevio.mirevio.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Static helpers that derive display color and primary role from a user's role set.
 */
public class ModerationHelper {
    /**
     * The costant representing milliseconds in 2 years
     */
    public static final long HIGH_MUTE_TIME = 63072000000L;

    /**
     *  The costant representing milliseconds in 10 minutes
     */
    public static final long LOW_MUTE_TIME = 600000L;

    /**
     * The costant representing milliseconds in 24 hours
     */
    public static final long MID_MUTE_TIME = 86400000L;

    /**
     * Helper method that returns the color of the cell based on the user role.
     *
     * @param roles Set
     * @return int
     */
    public static int getRoleColor(Set<Role> roles) {
        // Owner is checked first, so an owner who also holds other roles always gets the
        // broadcaster color. A muted owner keeps that color.
        if (roles.contains(Role.OWNER) || roles.contains(Role.OWNER_MUTED)) {
            return R.color.old_broadcaster;
        } else if (roles.contains(Role.MODERATOR)) {
            return R.color.old_moderator;
        } else if (roles.contains(Role.DONATOR)) {
            return R.color.old_donator;
        } else {
            return R.color.old_user;
        }
    }

    /**
     * Helper method to filter the set of the roles to find the main role. The main
     * role is simply the one with the lower id.
     *
     * @param roles The set of roles from the event.
     * @return Role
     */
    public static Role getTopRole(Set<Role> roles) {
        // An empty set has no first element, so UNVERIFIED is returned instead of failing on
        // get(0).
        if (roles.isEmpty()) {
            return Role.UNVERIFIED;
        }
        // Sorting uses the enum's natural order, which is declaration order in Role, not
        // getRank(). For example, {DONATOR, MODERATOR} yields MODERATOR.
        List<Role> temp = new ArrayList<>(roles);
        Collections.sort(temp);
        return temp.get(0);
    }
}
