/*
 * Runs a netty-socketio server under the /v1 context with one namespace, and for each socket
 * session keeps the set of broadcast ids it has joined. A join of a live broadcast adds the id
 * only once, puts the socket in that room and tells the Store a viewer joined. An unknown or ended
 * broadcast gets a broadcast.error event instead. A leave or a disconnect removes the ids and
 * reports a viewer left for each broadcast that is still live. setStore swaps the Store and
 * forgets every joined set. A PlainHttp handler, placed before the packet handler, answers
 * MediaService's hosts through the services.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.ExceptionListenerAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.util.ReferenceCountUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Stand-in for the app's servers (see StandIn): the live-event socket.io server that
 * socket/SocketHelper connects to (host subscribe.service.example, plain ws on port 80, path
 * /v1, namespace /live, Engine.IO 3), served by netty-socketio. "broadcast.join" and
 * "broadcast.leave" ({token, broadcast_id}) put the socket in and out of the broadcast's room and
 * count it as a viewer; every change to a broadcast (viewers, likes, title, end) is sent to its
 * room as "broadcast.update".
 *
 * The same port answers plain http for the video hosts (MediaService: the broadcasts' http
 * stream urls), ahead of socket.io's handlers.
 */
final class LiveSocket implements Store.Listener {

    static final String NAMESPACE = "/live";

    private volatile Store store;
    private SocketIOServer server;
    private SocketIONamespace live;
    private final Map<UUID, Set<String>> joined = new ConcurrentHashMap<>();

    LiveSocket(Store store) {
        this.store = store;
    }

    void setStore(Store store) {
        this.store = store;
        joined.clear();
    }

    void start(String host, int port, Supplier<Services> services) {
        Configuration c = new Configuration();
        c.setHostname(host);
        c.setPort(port);
        c.setContext("/v1");
        SocketConfig socket = new SocketConfig();
        socket.setReuseAddress(true);
        c.setSocketConfig(socket);
        c.setExceptionListener(new ExceptionListenerAdapter() {
            @Override
            public void onEventException(Exception e, List<Object> args, SocketIOClient client) {
                System.err.println("standin live socket: event failed: " + e);
            }

            @Override
            public boolean exceptionCaught(ChannelHandlerContext ctx, Throwable e) {
                System.err.println("standin live socket: " + e);
                return true;
            }
        });
        server = new SocketIOServer(c);
        PlainHttp plain = new PlainHttp(services);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(PACKET_HANDLER, "standinPlainHttp", plain);
            }
        });
        live = server.addNamespace(NAMESPACE);
        live.addEventListener("broadcast.join", Map.class, (client, data, ack) -> join(client, data));
        live.addEventListener("broadcast.leave", Map.class, (client, data, ack) -> leave(client, String.valueOf(data.get("broadcast_id"))));
        live.addDisconnectListener(client -> {
            Set<String> rooms = joined.remove(client.getSessionId());
            if (rooms != null) {
                for (String id : rooms) viewerLeft(id);
            }
        });
        server.start();
    }

    void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Sockets in the broadcast's room now. */
    int viewers(String broadcastId) {
        return live == null ? 0 : live.getRoomOperations(broadcastId).getClients().size();
    }

    private void join(SocketIOClient client, Map<?, ?> data) {
        String id = String.valueOf(data.get("broadcast_id"));
        Store st = store;
        synchronized (st) {
            Store.Broadcast b = st.broadcast(id);
            if (b == null || !b.live) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("broadcast_id", id);
                error.put("message", b == null ? "no such broadcast" : "broadcast has ended");
                client.sendEvent("broadcast.error", error);
                return;
            }
            Set<String> rooms = joined.computeIfAbsent(client.getSessionId(), k -> ConcurrentHashMap.newKeySet());
            if (!rooms.add(id)) return;
            client.joinRoom(id);
            st.viewerJoined(b);
        }
    }

    private void leave(SocketIOClient client, String id) {
        Set<String> rooms = joined.get(client.getSessionId());
        if (rooms == null || !rooms.remove(id)) return;
        client.leaveRoom(id);
        viewerLeft(id);
    }

    private void viewerLeft(String id) {
        Store st = store;
        synchronized (st) {
            Store.Broadcast b = st.broadcast(id);
            if (b != null && b.live) st.viewerLeft(b);
        }
    }

    @Override
    public void article(String topic, String version, JsonElement json, JsonObject hydrations) {
    }

    @Override
    public void broadcastChanged(Store.Broadcast b) {
        if (live == null) return;
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("broadcast_id", b.id);
        update.put("isLive", b.live);
        update.put("title", b.title);
        update.put("currentViewers", b.viewers);
        update.put("totalViews", b.totalViews);
        update.put("likes", b.likers.size());
        update.put("endDate", Views.iso(b.end));
        live.getRoomOperations(b.id).sendEvent("broadcast.update", update);
    }

    /** Requests for the hosts MediaService serves go to the services; the rest on to socket.io. */
    @ChannelHandler.Sharable
    private static final class PlainHttp extends ChannelInboundHandlerAdapter {

        private final Supplier<Services> services;

        PlainHttp(Supplier<Services> services) {
            this.services = services;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (msg instanceof FullHttpRequest && MediaService.serves(Http.hostOf((FullHttpRequest) msg))) {
                FullHttpRequest raw = (FullHttpRequest) msg;
                try {
                    Front.respond(ctx, raw, services.get().route(new Http.Request(raw)));
                } finally {
                    ReferenceCountUtil.release(raw);
                }
                return;
            }
            ctx.fireChannelRead(msg);
        }
    }
}
