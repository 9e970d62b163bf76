/*
 * Holds the member and permission records for an object; Arrays.toString prints each array, or
 * "null" when an array is absent.
 */
package com.mirevio.mirevio.chat.dto.auth;

import com.mirevio.mirevio.chat.dto.auth.membership.Membership;
import com.mirevio.mirevio.chat.dto.auth.permissions.Permission;

import java.util.Arrays;

public class AuthInfo {
    public Membership[] objectMembers;
    public Permission[] objectPermissions;

    @Override
    public String toString() {
        return "objectMembers: " + Arrays.toString(objectMembers) + ", objectPermissions: " + Arrays.toString(objectPermissions);
    }
}
