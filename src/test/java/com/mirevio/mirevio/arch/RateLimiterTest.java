/*
 * Checks RateLimiter's per-key timing against Robolectric's controllable clock: a key fetches
 * once, stays blocked for the whole timeout, and is let through again once the timeout has passed
 * or the key is reset.
 */
package com.mirevio.mirevio.arch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RateLimiterTest {

    @Test
    public void fetchesOnceUntilTheTimeoutHasPassed() {
        RateLimiter<String> limiter = new RateLimiter<>(10, TimeUnit.MINUTES);
        assertTrue(limiter.shouldFetch("games"));
        assertFalse(limiter.shouldFetch("games"));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // At exactly ten minutes the key is still blocked; one more millisecond lets it through.
        assertFalse(limiter.shouldFetch("games"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(limiter.shouldFetch("games"));
        limiter.reset("games");
        assertTrue(limiter.shouldFetch("games"));
    }
}
