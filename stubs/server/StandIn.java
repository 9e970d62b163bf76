package server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's servers, which can't be had here: the REST hosts (api.*, accounts.*,
 * the chat and files hosts, the studio API), the OAuth sign-in server (auth.*), the chat's event
 * WebSocket, the live-event socket.io server and the video hosts. One process serves them all on
 * this machine: HTTPS on 127.0.0.1:443 for every host name (routed by the Host header), plain
 * socket.io and the video hosts' plain http on 127.0.0.1:80. The app keeps its URLs:
 * -Djdk.net.hosts.file maps the host names listed in stubs/server/hosts to 127.0.0.1, and the
 * certificate made at build time names them all.
 *
 * The state starts from stubs/server/seed.json and changes only through what the app sends.
 *
 * System properties: standin.keystore (PKCS12 key store of the server certificate, required),
 * standin.storepass (default changeit), standin.seed (seed file, default stubs/server/seed.json
 * below the working directory), standin.httpsPort (443), standin.livePort (80).
 *
 * One server per JVM: where several class loaders each load this class (Robolectric sandboxes
 * when the package is not kept out of them, see StandInTestRunner in the tests), the first copy
 * to start serves, and the other copies pass every call on to it.
 */
public final class StandIn {

    /**
     * The serving copy is found through a parked thread of this name whose context class loader is
     * the one that loaded it; the lock is a string constant, the same object for every loader.
     */
    private static final String OWNER_THREAD = "standin-owner";
    private static final Object JVM_LOCK = "server.StandIn.start";
    private static Thread ownerThread;

    private static Front front;
    private static LiveSocket live;
    private static PubSub pubsub;
    private static volatile Services services;

    private StandIn() {
    }

    /** Starts the servers once per JVM; later calls return at once. */
    public static void start() {
        synchronized (JVM_LOCK) {
            if (owner() != null) {
                forward("start");
                return;
            }
            startHere();
            synchronized (StandIn.class) {
                if (ownerThread == null) {
                    Thread t = new Thread(() -> {
                        try {
                            Thread.sleep(Long.MAX_VALUE);
                        } catch (InterruptedException e) {
                            // stop() ends it
                        }
                    }, OWNER_THREAD);
                    t.setDaemon(true);
                    t.setContextClassLoader(StandIn.class.getClassLoader());
                    t.start();
                    ownerThread = t;
                }
            }
        }
    }

    /** The serving copy of this class when it is another one (another class loader's), else null. */
    private static Class<?> owner() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        int n = root.enumerate(threads, true);
        for (int i = 0; i < n; i++) {
            Thread t = threads[i];
            if (!OWNER_THREAD.equals(t.getName()) || !t.isAlive()) continue;
            ClassLoader loader = t.getContextClassLoader();
            if (loader == StandIn.class.getClassLoader()) return null;
            try {
                return Class.forName(StandIn.class.getName(), true, loader);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    private static Object forward(String method, Object... args) {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) types[i] = args[i].getClass();
        try {
            return owner().getMethod(method, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("server stand-in: cannot reach the serving copy: " + e, e);
        }
    }

    private static synchronized void startHere() {
        if (front != null) return;
        if (System.getProperty("io.netty.machineId") == null) {
            // netty otherwise looks for a hardware address, which a network namespace lacks
            System.setProperty("io.netty.machineId", "02:00:00:00:00:01");
        }
        try {
            Services s = new Services(new Store(Seed.load()));
            pubsub = new PubSub(s.store);
            live = new LiveSocket(s.store);
            s.store.listeners.add(pubsub);
            s.store.listeners.add(live);
            services = s;
            Front f = new Front(sslContext(), () -> services, pubsub);
            f.start("127.0.0.1", Integer.getInteger("standin.httpsPort", 443));
            try {
                live.start("127.0.0.1", Integer.getInteger("standin.livePort", 80), () -> services);
            } catch (RuntimeException e) {
                f.stop();
                throw e;
            }
            front = f;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("server stand-in could not start: " + e, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("server stand-in start interrupted", e);
        }
    }

    public static boolean isRunning() {
        if (owner() != null) return (Boolean) forward("isRunning");
        synchronized (StandIn.class) {
            return front != null;
        }
    }

    public static void stop() {
        synchronized (JVM_LOCK) {
            if (owner() != null) {
                forward("stop");
                return;
            }
            stopHere();
        }
    }

    private static synchronized void stopHere() {
        if (ownerThread != null) ownerThread.interrupt();
        ownerThread = null;
        if (front == null) return;
        pubsub.closeAll("server stopping");
        live.stop();
        front.stop();
        services.shutdown();
        front = null;
    }

    /** Puts the state back to the seed and closes the open chat sockets. */
    public static void reset() {
        if (owner() != null) {
            forward("reset");
            return;
        }
        start();
        resetHere();
    }

    private static synchronized void resetHere() {
        try {
            Services s = new Services(new Store(Seed.load()));
            s.store.listeners.add(pubsub);
            s.store.listeners.add(live);
            Services old = services;
            services = s;
            pubsub.setStore(s.store);
            live.setStore(s.store);
            pubsub.closeAll("server reset");
            old.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in could not reload its seed: " + e, e);
        }
    }

    /**
     * Signs a seed user in as the OAuth server would after /oauth2/auth and /oauth2/token, for a
     * test that needs a signed-in app without going through the browser: {access, refresh}.
     */
    public static String[] signIn(String username) {
        if (owner() != null) return (String[]) forward("signIn", username);
        Store store = services().store;
        synchronized (store) {
            Store.User u = store.byUsername(username);
            if (u == null) throw new IllegalArgumentException("no seed user " + username);
            store.browserUserId = u.id;
            Store.Grant g = store.grant(Store.Grant.Kind.LOGIN, u.id, null, null);
            return new String[] {g.accessToken, g.refreshToken};
        }
    }

    /** Lets every access token expire now, so the next call gets a 401 and the app refreshes. */
    public static void expireAccessTokens() {
        if (owner() != null) {
            forward("expireAccessTokens");
            return;
        }
        Store store = services().store;
        synchronized (store) {
            for (Store.Grant g : store.accessTokens.values()) g.expiresAt = System.currentTimeMillis() - 1;
        }
    }

    /** How many chat sockets are subscribed to the pubsub topic now (e.g. "message/chatroom/2002"). */
    public static int subscriberCount(String topic) {
        if (owner() != null) return (Integer) forward("subscriberCount", topic);
        synchronized (StandIn.class) {
            return pubsub == null ? 0 : pubsub.subscriberCount(topic);
        }
    }

    /** The requests served so far, oldest first, as "METHOD host/path status". */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        if (owner() != null) return (List<String>) forward("requests");
        return services().requests();
    }

    /** What the servers hold now, as JSON text (users with follows and likes, broadcasts, rooms, reports, ...). */
    public static String snapshot() {
        if (owner() != null) return (String) forward("snapshot");
        return services().snapshot();
    }

    static Services services() {
        Services s = services;
        if (s == null) throw new IllegalStateException("StandIn.start() first");
        return s;
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        String path = System.getProperty("standin.keystore");
        if (path == null) throw new IOException("-Dstandin.keystore names no key store (the pom's standin-tls step makes it)");
        char[] pass = System.getProperty("standin.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Runs the servers until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("server stand-in: https://127.0.0.1:" + Integer.getInteger("standin.httpsPort", 443)
            + " and socket.io on 127.0.0.1:" + Integer.getInteger("standin.livePort", 80));
        Runtime.getRuntime().addShutdownHook(new Thread(StandIn::stop));
        Thread.currentThread().join();
    }
}
