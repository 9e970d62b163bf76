/*
 * Event carrying one Permission object in its data field, with no list position attached.
 */
package com.mirevio.mirevio.chat.event;

import com.mirevio.mirevio.chat.dto.auth.permissions.Permission;

public class PermissionEvent extends ChatEvent<Permission> {
    public PermissionEvent(Permission permission) {
        this.data = permission;
    }
}
