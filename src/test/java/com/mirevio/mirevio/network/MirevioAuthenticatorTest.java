package com.mirevio.mirevio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.T1Session;
import com.mirevio.mirevio.auth.model.AuthToken;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.db.DbModule;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/** The network layer: an expired access token is refreshed on the 401 and the call goes through. */
@RunWith(com.mirevio.mirevio.T1ResetRunner.class)
public class MirevioAuthenticatorTest {

    @Rule public StandInRule servers = new StandInRule();

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws InterruptedException {
        T1Session.signIn("alice");
        String before = storedToken().getAccessToken();
        StandIn.expireAccessTokens();
        int served = StandIn.requests().size();

        AtomicReference<User> me = new AtomicReference<>();
        MirevioNetwork.getInstance().getMe(me::set);
        Session.waitFor(() -> me.get() != null);

        assertEquals("alice", me.get().username);
        List<String> requests = StandIn.requests().subList(served, StandIn.requests().size());
        assertEquals("GET api.streaming.example/me 401", requests.get(0));
        assertEquals("POST auth.streamhub.example/oauth2/token 200", requests.get(1));
        assertEquals("GET api.streaming.example/me 200", requests.get(2));
        assertNotEquals(before, storedToken().getAccessToken());
    }

    private static AuthToken storedToken() throws InterruptedException {
        AtomicReference<AuthToken> token = new AtomicReference<>();
        // Room refuses the main thread
        Thread reader = new Thread(() -> token.set(T1Session.appTokenDao().get()));
        reader.start();
        reader.join();
        return token.get();
    }
}
