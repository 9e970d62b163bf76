package com.mirevio.mirevio.network;

import static org.junit.Assert.assertEquals;

import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.data.model.User;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/** The network layer: an expired access token is refreshed on the 401, kept, and the call goes through. */
@RunWith(StandInTestRunner.class)
public class MirevioAuthenticatorTest {

    @Rule public StandInRule servers = new StandInRule();

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        Session.signIn("alice");
        StandIn.expireAccessTokens();
        int served = StandIn.requests().size();

        assertEquals("alice", getMe().username);
        // the next call goes out with the refreshed token
        assertEquals("alice", getMe().username);
        List<String> requests = StandIn.requests().subList(served, StandIn.requests().size());
        assertEquals(Arrays.asList("GET api.streaming.example/me 401", "POST auth.streamhub.example/oauth2/token 200",
                "GET api.streaming.example/me 200", "GET api.streaming.example/me 200"), requests);
    }

    private static User getMe() {
        AtomicReference<User> me = new AtomicReference<>();
        MirevioNetwork.getInstance().getMe(me::set);
        Session.waitFor(() -> me.get() != null);
        return me.get();
    }
}
