/*
 * Holds a boolean success array and a string failure array; Arrays.toString prints a null array as
 * "null".
 */
package com.mirevio.mirevio.chat.dto.presence;

import java.util.Arrays;

public class BulkPresence {

    public boolean[] success;
    public String[] failure;

    public BulkPresence() {
    }

    @Override
    public String toString() {
        return "{ success: " + Arrays.toString(success) + ", failure: " +
                Arrays.toString(failure) + "}";
    }
}
