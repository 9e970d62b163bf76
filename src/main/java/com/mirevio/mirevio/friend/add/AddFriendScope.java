/*
 * Runtime-retained marker annotation placed on the add-friend presenter binding.
 */
package com.mirevio.mirevio.friend.add;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AddFriendScope {
}
