/*
 * Keeps the moderation state of one chat in three in-memory indexes: user id to roles, role to
 * user ids, and role to allowed actions, plus a slow-mode flag. Code in the same package fills the
 * indexes through addMembership and addPermission, removes entries through their remove
 * counterparts, and empties the three maps with clear. The public queries only read those maps.
 * isActionAvailable grants an action when any role of the given user maps to it, and
 * isActionAvailableOnUser adds a rank comparison between two users' top roles. Nothing is
 * synchronized, so callers that share one instance get no locking from it.
 */
package com.mirevio.mirevio.chat.aggregation;

import com.mirevio.mirevio.chat.dto.auth.membership.Membership;
import com.mirevio.mirevio.chat.dto.auth.permissions.Permission;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.chat.moderation.ModerationHelper;
import com.mirevio.mirevio.chat.moderation.Role;
import com.mirevio.mirevio.data.model.User;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains moderator's actions and roles. Actions correspond to specific roles.
 */
public class ModerationAggregator {

    private static final String TAG = ModerationAggregator.class.getSimpleName();

    /**
     * Only checked for null or guest; its id is never used in the role lookups.
     */
    private User me;
    /**
     * Kept in step with roleUsers by addMembership and removeMembership.
     */
    private Map<String, Set<Role>> userRoles = new HashMap<>();
    /**
     * Filled only from permissions; membership changes never touch it.
     */
    private Map<Role, Set<Action>> roleActions = new HashMap<>();
    private Map<Role, Set<String>> roleUsers = new HashMap<>();
    private boolean isSlowMode;

    public ModerationAggregator(User me) {
        this.me = me;
    }

    /**
     * Returns false for a null or guest owner, otherwise true as soon as any role held by
     * otherUserId lists the action. A user with no memberships gets an empty set and so false.
     */
    public boolean isActionAvailable(Action action, String otherUserId) {
        if (me == null || me.isGuest()) {
            return false;
        }

        Set<Role> otherUserRoles = getUserRoles(otherUserId);
        for (Role role : otherUserRoles) {
            if (roleActions.containsKey(role) && roleActions.get(role).contains(action)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The me parameter hides the field, and the first check is made on this id's roles. Equal
     * top-role ranks deny the action because the rank must be strictly greater; an ADMIN may still
     * mute or unmute anyone.
     */
    public boolean isActionAvailableOnUser(Action action, String me, String otherUser) {
        boolean isActionAvailable = isActionAvailable(action, me);
        if (!isActionAvailable) {
            return false;
        }

        Set<Role> myRoles = getUserRoles(me);
        Set<Role> otherUserRoles = getUserRoles(otherUser);
        Role myTopRole = ModerationHelper.getTopRole(myRoles);
        Role otherUserTopRole = ModerationHelper.getTopRole(otherUserRoles);

        if (myTopRole == Role.ADMIN && (action == Action.MUTE || action == Action.UNMUTE)) {
            return true;
        }

        return myTopRole.getRank() > otherUserTopRole.getRank();
    }

    public Set<Role> getUserRoles(String otherUserId) {
        // Returns the stored set itself, so a caller that changes it alters the index; an unknown
        // id gets a fresh empty set that is not stored.
        return userRoles.containsKey(otherUserId) ? userRoles.get(otherUserId) : new HashSet<>();
    }

    public Set<String> getRoleUsers(Role role) {
        return roleUsers.containsKey(role) ? roleUsers.get(role) : new HashSet<>();
    }

    public boolean isEmpty() {
        return userRoles.isEmpty() && roleUsers.isEmpty() && roleActions.isEmpty();
    }

    public boolean isSlowMode() {
        return isSlowMode;
    }

    void addMembership(Membership membership) {
        Role role = Role.fromString(membership.role);
        final String userId = membership.userId;

        if (userRoles.containsKey(userId)) {
            userRoles.get(userId).add(role);
        } else {
            Set<Role> roles = new HashSet<>();
            roles.add(role);
            userRoles.put(userId, roles);
        }

        if (roleUsers.containsKey(role)) {
            roleUsers.get(role).add(userId);
        } else {
            Set<String> users = new HashSet<>();
            users.add(userId);
            roleUsers.put(role, users);
        }
    }

    /**
     * Emptied sets stay in both maps, so isEmpty keeps returning false after every membership has
     * been removed.
     */
    void removeMembership(Membership membership) {
        Role role = Role.fromString(membership.role);
        final String userId = membership.userId;

        if (userRoles.containsKey(userId)) {
            Set<Role> roles = userRoles.get(userId);
            roles.remove(role);
        }

        if (roleUsers.containsKey(role)) {
            roleUsers.get(role).remove(userId);
        }
    }

    void addPermission(Permission permission) {
        Role role = Role.fromString(permission.role);

        // The slow-mode flag is set before the empty-action check, so it applies even when the
        // permission carries no usable action.
        if (role == Role.SLOW_MODE) {
            isSlowMode = permission.basic;
        }

        List<Action> actions = Arrays.asList(Action.fromString(permission.action));
        if (actions.isEmpty()) {
            return;
        }

        if (roleActions.containsKey(role)) {
            roleActions.get(role).addAll(actions);
        } else {
            Set<Action> perms = new HashSet<>();
            perms.addAll(actions);
            roleActions.put(role, perms);
        }
    }

    /**
     * Drops every action of the role, whatever action the permission names.
     */
    void removePermission(Permission permission) {
        Role role = Role.fromString(permission.role);

        if (roleActions.containsKey(role)) {
            roleActions.remove(role);
        }
    }

    /**
     * isSlowMode is not reset here.
     */
    void clear() {
        userRoles.clear();
        roleUsers.clear();
        roleActions.clear();
    }
}
