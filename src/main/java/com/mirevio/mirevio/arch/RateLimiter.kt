/*
 * Remembers, per key, the uptime in milliseconds of the last allowed fetch and answers whether a
 * new fetch may start. reset forgets a key so its next check passes.
 */
package com.mirevio.mirevio.arch

import android.os.SystemClock

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Decides per key whether enough time has passed since the last fetch.
 */
class RateLimiter<in KEY> (duration: Long, timeUnit:TimeUnit) {

    private val timestamps = ConcurrentHashMap<KEY, Long>()
    private val timeout:Long = timeUnit.toMillis(duration)

    fun shouldFetch(key: KEY):Boolean {
        val latestTimeStamp = timestamps[key]
        val now = now()
        if(latestTimeStamp  == null){
            timestamps[key] = now
            return true
        }

        // The comparison is strict: with a 600000 ms timeout, a check exactly 600000 ms later
        // returns false, while one at 600001 ms returns true and restarts the window.
        if(now - latestTimeStamp  > timeout){
            timestamps[key] = now
            return true
        }

        return false
    }

    private fun now() = SystemClock.uptimeMillis()

    fun reset(key: KEY) {
        timestamps.remove(key)
    }
}
