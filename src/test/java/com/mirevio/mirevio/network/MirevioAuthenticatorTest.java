/*
 * Tests two network behaviours. The first expires access tokens and compares the requests logged
 * by StandIn while getMe() runs twice. The second hands MirevioCallback a hand-made Retrofit Call
 * whose first run fails and whose clone succeeds, then records what the listener hears.
 */
package com.mirevio.mirevio.network;

import static org.junit.Assert.assertEquals;

import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.api.MirevioCallback;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/**
 * The network layer: an expired access token is refreshed on the 401, kept, and the call goes
 * through; a call that fails is retried, and its listener hears only the outcome.
 */
@RunWith(StandInTestRunner.class)
public class MirevioAuthenticatorTest {

    @Rule public StandInRule servers = new StandInRule();

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        Session.signIn("alice");
        StandIn.expireAccessTokens();
        // The log's length before the calls marks where they begin, so subList leaves out the
        // sign-in traffic.
        int served = StandIn.requests().size();

        assertEquals("alice", getMe().username);
        // the next call goes out with the refreshed token
        assertEquals("alice", getMe().username);
        List<String> requests = StandIn.requests().subList(served, StandIn.requests().size());
        // One 401 triggers one token POST and a retried GET. The second call's single 200 proves
        // the refreshed token was kept rather than refreshed again.
        assertEquals(Arrays.asList("GET api.streaming.example/me 401", "POST auth.streamhub.example/oauth2/token 200",
                "GET api.streaming.example/me 200", "GET api.streaming.example/me 200"), requests);
    }

    @Test
    public void aCallRetriedAfterAFailureReportsOnlyTheRetrysResult() {
        List<String> heard = new ArrayList<>();
        // FailsOnce answers inside enqueue on the calling thread, and the assert follows with no
        // wait.
        new FailsOnce().enqueue(new MirevioCallback<>("test", heard::add));
        assertEquals(Arrays.asList("ok"), heard);
    }

    /** A call whose first run fails to connect and whose clone answers "ok". */
    static class FailsOnce implements Call<String> {
        /**
         * False on the instance the test builds and true on every clone. A clone's clone is also a
         * retry, because clone always sets it.
         */
        private boolean isRetry;

        @Override public void enqueue(Callback<String> callback) {
            // Only the failure reaches the callback on the first run; a retry through clone()
            // reaches onResponse with "ok".
            if (isRetry) callback.onResponse(this, Response.success("ok"));
            else callback.onFailure(this, new IOException("connection refused"));
        }

        @Override public Call<String> clone() {
            FailsOnce retry = new FailsOnce();
            retry.isRetry = true;
            return retry;
        }

        @Override public okhttp3.Request request() {
            // A fixed request is returned so code that reads the call's URL, for logging or
            // matching, has one.
            return new okhttp3.Request.Builder().url("https://api.streaming.example/me").build();
        }

        /**
         * Only the asynchronous path is exercised; a synchronous execute() would throw.
         */
        @Override public Response<String> execute() { throw new UnsupportedOperationException(); }
        @Override public boolean isExecuted() { return true; }
        @Override public void cancel() {}
        @Override public boolean isCanceled() { return false; }
    }

    private static User getMe() {
        // The callback may arrive on another thread, so the result is kept in an AtomicReference
        // and polled until set.
        AtomicReference<User> me = new AtomicReference<>();
        MirevioNetwork.getInstance().getMe(me::set);
        Session.waitFor(() -> me.get() != null);
        return me.get();
    }
}
