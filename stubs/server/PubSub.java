package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.channel.Channel;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's servers (see StandIn): the chat's event WebSocket,
 * wss://api.chatservice.example/api/pubsub, as chat/Chatroom speaks it. The app sends
 * {"type":"subscribe","data":{"topic":...,"dataKeys":[...]}} per topic; the server sends
 * {"type":"article","data":{"topic":...,"version":...,"data":{"json":...,"hydrations_json":"..."}}}
 * for every change the chat service makes, and {"type":"heartbeat","data":{}} every 30 s, which
 * the app echoes. A user's relationship topic and whisper room are theirs alone.
 */
final class PubSub implements Store.Listener {

    private static final long HEARTBEAT_SECONDS = 30;

    private static final class Session {
        final Channel channel;
        final String userId;
        final Map<String, List<String>> topics = new LinkedHashMap<>();
        ScheduledFuture<?> heartbeat;

        Session(Channel channel, String userId) {
            this.channel = channel;
            this.userId = userId;
        }
    }

    private final Map<Channel, Session> sessions = new ConcurrentHashMap<>();
    private volatile Store store;

    PubSub(Store store) {
        this.store = store;
    }

    void setStore(Store store) {
        this.store = store;
    }

    void open(Channel channel, Store.User user) {
        Session s = new Session(channel, user == null ? null : user.id);
        sessions.put(channel, s);
        s.heartbeat = channel.eventLoop().scheduleAtFixedRate(() -> {
            JsonObject beat = new JsonObject();
            beat.addProperty("type", "heartbeat");
            beat.add("data", new JsonObject());
            send(s, beat);
        }, HEARTBEAT_SECONDS, HEARTBEAT_SECONDS, TimeUnit.SECONDS);
    }

    void closed(Channel channel) {
        Session s = sessions.remove(channel);
        if (s != null && s.heartbeat != null) s.heartbeat.cancel(false);
    }

    /** Closes every socket, as a restarted server would. */
    void closeAll(String reason) {
        for (Session s : new ArrayList<>(sessions.values())) {
            s.channel.writeAndFlush(new CloseWebSocketFrame(1001, reason));
            s.channel.close();
            closed(s.channel);
        }
    }

    int subscriberCount(String topic) {
        int n = 0;
        for (Session s : sessions.values()) {
            synchronized (s) {
                if (s.topics.containsKey(topic)) n++;
            }
        }
        return n;
    }

    void text(Channel channel, String text) {
        Session s = sessions.get(channel);
        if (s == null) return;
        JsonObject frame;
        try {
            JsonElement e = new JsonParser().parse(text);
            if (!e.isJsonObject()) return;
            frame = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = frame.has("type") ? frame.get("type").getAsString() : "";
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        String topic = data.has("topic") ? data.get("topic").getAsString() : null;
        if (type.equals("subscribe") && topic != null) {
            if (!mayRead(s, topic)) {
                JsonObject err = new JsonObject();
                err.addProperty("type", "error");
                JsonObject d = new JsonObject();
                d.addProperty("topic", topic);
                d.addProperty("message", "forbidden");
                err.add("data", d);
                send(s, err);
                return;
            }
            List<String> keys = new ArrayList<>();
            if (data.has("dataKeys")) {
                for (JsonElement k : data.getAsJsonArray("dataKeys")) keys.add(k.getAsString());
            }
            synchronized (s) {
                s.topics.put(topic, keys);
            }
        } else if (type.equals("unsubscribe") && topic != null) {
            synchronized (s) {
                s.topics.remove(topic);
            }
        }
        // heartbeats come back as sent and need nothing
    }

    private boolean mayRead(Session s, String topic) {
        Store st = store;
        synchronized (st) {
            if (topic.startsWith("relationship/")) {
                Store.User u = st.byObjev(topic.substring("relationship/".length()));
                return u != null && u.id.equals(s.userId);
            }
            if (topic.startsWith("message/")) {
                Store.Room room = st.chatRoom(topic.substring("message/".length()));
                return room == null || !room.whisper || room.ownerId.equals(s.userId);
            }
            return true;
        }
    }

    @Override
    public void article(String topic, String version, JsonElement json, JsonObject hydrations) {
        for (Session s : sessions.values()) {
            List<String> keys;
            synchronized (s) {
                keys = s.topics.get(topic);
            }
            if (keys == null) continue;
            JsonObject data = new JsonObject();
            if (keys.isEmpty() || keys.contains("json")) data.add("json", json);
            if (hydrations != null && keys.contains("hydrations_json")) data.addProperty("hydrations_json", hydrations.toString());
            if (hydrations != null && keys.isEmpty()) data.add("hydrations", hydrations);
            JsonObject article = new JsonObject();
            article.addProperty("topic", topic);
            article.addProperty("version", version);
            article.add("data", data);
            JsonObject frame = new JsonObject();
            frame.addProperty("type", "article");
            frame.add("data", article);
            send(s, frame);
        }
    }

    @Override
    public void broadcastChanged(Store.Broadcast broadcast) {
    }

    private static void send(Session s, JsonObject frame) {
        if (s.channel.isActive()) s.channel.writeAndFlush(new TextWebSocketFrame(frame.toString()));
    }
}
