package com.mirevio.mirevio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.mirevio.mirevio.auth.model.AuthToken;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.data.GsonPreferenceAdapter;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.network.MirevioNetwork;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import server.StandIn;

/**
 * Test helpers for a signed-in app. signIn stores what the app's sign-in stores once the OAuth
 * server has granted a token (AuthViewModel.onTokenResponse): the token in Room's auth_token, the
 * user from GET me in the "user" preference.
 */
public final class Session {

    private Session() {
    }

    public static User signIn(String username) {
        String[] tokens = StandIn.signIn(username);
        Context app = RuntimeEnvironment.getApplication();
        AuthToken token = new AuthToken(0, tokens[1], tokens[0], System.currentTimeMillis() + 3600_000L);
        // The app's own Room database (MainApplication's injected DAO), off the main thread, which
        // Room refuses: a second database object on the same file would race the app's.
        AuthTokenDao dao = appAuthTokenDao(app);
        Thread writer = new Thread(() -> {
            dao.nuke();
            dao.insert(token);
        });
        writer.start();
        try {
            writer.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        AtomicReference<User> me = new AtomicReference<>();
        MirevioNetwork.getInstance().getMe(me::set);
        waitFor(() -> me.get() != null);
        RxSharedPreferences.create(app.getSharedPreferences("user", Context.MODE_PRIVATE))
                .getObject("user", new GsonPreferenceAdapter<>(new Gson(), User.class))
                .set(me.get());
        return me.get();
    }

    private static AuthTokenDao appAuthTokenDao(Context app) {
        try {
            java.lang.reflect.Field field = MainApplication.class.getDeclaredField("authTokenDao");
            field.setAccessible(true);
            return (AuthTokenDao) field.get(app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
