/*
 * Runtime-retained marker annotation placed on the friend-list module's provider methods.
 */
package com.mirevio.mirevio.friend.list;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FriendListScope {
}
