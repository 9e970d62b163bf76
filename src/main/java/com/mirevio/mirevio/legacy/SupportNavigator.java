/*
 * Declares a single callback for starting the support activity.
 */
package com.mirevio.mirevio.legacy;

public interface SupportNavigator {

    public void startSupportActivity();

}
