/*
 * Logs a thread's uncaught exception through Timber, tagged with the thread's name and its thread
 * group's name, using one shared handler.
 */
package com.mirevio.mirevio.network.util;

import timber.log.Timber;

public final class NetworkThreadExceptionLogger implements Thread.UncaughtExceptionHandler {

    private static final NetworkThreadExceptionLogger sInstance = new NetworkThreadExceptionLogger();

    /**
     * Returns the same instance on every call; the handler keeps no state between exceptions.
     */
    public static NetworkThreadExceptionLogger create() {
        return sInstance;
    }

    private NetworkThreadExceptionLogger() {
        // No instances.
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Logs at error level with the throwable attached, followed by the thread name and the
        // group name separated by a tab.
        Timber.e(e, "%s\t%s", t.getName(), t.getThreadGroup().getName());
    }
}
