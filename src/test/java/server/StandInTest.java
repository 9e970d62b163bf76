package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;

/**
 * The stand-in's own wiring, driven with the libraries the app uses (OkHttp, socket.io-client)
 * against the app's URLs through the hosts file and trust store that surefire passes.
 */
public class StandInTest {

    @Rule
    public final StandInRule servers = new StandInRule();

    private final OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();

    private JsonElement call(Request request) throws Exception {
        try (Response r = http.newCall(request).execute()) {
            assertTrue(request + " -> " + r.code(), r.isSuccessful());
            return new JsonParser().parse(r.body().string());
        }
    }

    private String signInAsBrowser() throws Exception {
        HttpUrl auth = HttpUrl.get("https://auth.app.example/oauth2/auth").newBuilder()
            .addQueryParameter("response_type", "code").addQueryParameter("client_id", "CLIENT_ID")
            .addQueryParameter("redirect_uri", "com.mirevio.mirevio://callback").addQueryParameter("state", "s1")
            .addQueryParameter("scope", "openid offline").addQueryParameter("intent", "prompt").build();
        String location;
        try (Response r = http.newCall(new Request.Builder().url(auth).build()).execute()) {
            assertEquals(302, r.code());
            location = r.header("Location");
        }
        assertTrue(location, location.startsWith("com.mirevio.mirevio://callback?code=") && location.endsWith("&state=s1"));
        String code = location.substring(location.indexOf("code=") + 5, location.indexOf('&'));
        JsonObject token = call(new Request.Builder().url("https://auth.app.example/oauth2/token")
            .post(new FormBody.Builder().add("grant_type", "authorization_code").add("code", code)
                .add("redirect_uri", "com.mirevio.mirevio://callback").add("client_id", "CLIENT_ID").build())
            .build()).getAsJsonObject();
        assertNotNull(token.get("refresh_token"));
        return token.get("access_token").getAsString();
    }

    @Test
    public void signInFollowAndLike() throws Exception {
        String bearer = "Bearer " + signInAsBrowser();
        JsonObject me = call(new Request.Builder().url("https://api.mirevio.com/me").header("Authorization", bearer).build()).getAsJsonObject();
        assertEquals("alice", me.get("username").getAsString());
        String erin = call(new Request.Builder().url("https://api.streamhub.example/username/erin").build())
            .getAsJsonObject().get("_id").getAsString();
        call(new Request.Builder().url("https://api.streaming.example/follow").header("Authorization", bearer)
            .put(new FormBody.Builder().add("oid", erin).add("followedType", "user").build()).build());
        JsonArray following = call(new Request.Builder().url("https://api.streamhub.example/following/user/" + me.get("_id").getAsString() + "/0/20")
            .header("Authorization", bearer).build()).getAsJsonArray();
        assertEquals("erin", following.get(0).getAsJsonObject().get("username").getAsString());
        call(new Request.Builder().url("https://api.streaming.example/like").header("Authorization", bearer)
            .put(new FormBody.Builder().add("broadcastId", "5a4000000000000000000002").build()).build());
        JsonArray liked = call(new Request.Builder().url("https://api.streaming-service.example/userLikeBroadcasts/" + me.get("_id").getAsString() + "/0/1")
            .build()).getAsJsonArray();
        assertEquals("5a4000000000000000000002", liked.get(0).getAsJsonObject().get("_id").getAsString());
        for (JsonElement u : new JsonParser().parse(StandIn.snapshot()).getAsJsonObject().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("username").getAsString().equals("erin")) {
                assertEquals("alice", u.getAsJsonObject().getAsJsonArray("followers").get(0).getAsString());
            }
        }
    }

    @Test
    public void chatMessageAndLiveEventArePushed() throws Exception {
        String bearer = "Bearer " + StandIn.signIn("alice")[0];
        BlockingQueue<String> frames = new ArrayBlockingQueue<>(16);
        WebSocket ws = http.newWebSocket(new Request.Builder().url("wss://api.chatservice.example/api/pubsub")
            .header("Authorization", bearer).build(), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    frames.add(text);
                }
            });
        ws.send("{\"type\":\"subscribe\",\"data\":{\"topic\":\"message/chatroom/2002\",\"dataKeys\":[\"json\",\"hydrations_json\"]}}");
        for (int i = 0; i < 100 && StandIn.subscriberCount("message/chatroom/2002") == 0; i++) {
            Thread.sleep(50);
        }
        call(new Request.Builder().url("https://api.streamhost.example/api/chatroom/2002/presence").header("Authorization", bearer)
            .put(new FormBody.Builder().build()).build());
        call(new Request.Builder().url("https://api.streamhost.example/api/chatroom/2002/chatmessage").header("Authorization", bearer)
            .post(new FormBody.Builder().add("message_text", "hello bob").build()).build());
        JsonObject article = new JsonParser().parse(frames.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("article", article.get("type").getAsString());
        JsonObject data = article.getAsJsonObject("data").getAsJsonObject("data");
        assertEquals("hello bob", data.getAsJsonObject("json").getAsJsonObject("chatroomActivityData")
            .getAsJsonObject("chatroomMessageActivity").getAsJsonObject("chatroomMessageActivityData").get("text").getAsString());
        assertTrue(data.get("hydrations_json").getAsString().contains("\"name\":\"alice\""));
        ws.close(1000, "bye");

        io.socket.client.IO.Options options = new io.socket.client.IO.Options();
        options.transports = new String[] {"websocket"};
        options.path = "/v1";
        options.hostname = "subscribe.service.example";
        options.query = "client_id=YOUR_CLIENT_ID&realm=android&version=18.11.0012";
        io.socket.client.Socket socket = new io.socket.client.Manager(options).socket("/live");
        BlockingQueue<JSONObject> updates = new ArrayBlockingQueue<>(16);
        socket.on("connect", args -> {
            try {
                socket.emit("broadcast.join", new JSONObject().put("token", "").put("broadcast_id", "5a4000000000000000000001"));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        socket.on("broadcast.update", args -> updates.add((JSONObject) args[0]));
        socket.connect();
        JSONObject update = updates.poll(10, TimeUnit.SECONDS);
        socket.disconnect();
        assertNotNull("no broadcast.update", update);
        assertEquals(15, update.getInt("currentViewers"));
    }

    private String text(String url, int status) throws Exception {
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, status, r.code());
            return r.body().string();
        }
    }

    @Test
    public void videoHostsServePlaylistsAndTheRecordingHeader() throws Exception {
        String live = "http://live-us-east.streamhost.example/hls/1/5a4000000000000000000001";
        String master = text(live + ".m3u8", 200);
        assertTrue(master, master.startsWith("#EXTM3U") && master.contains("RESOLUTION=1280x720,CODECS=\"avc1.4d401f,mp4a.40.2\""));
        assertEquals(3, master.split("#EXT-X-STREAM-INF:").length - 1);
        String media = text(live + "/720p.m3u8", 200);
        // started 45 minutes ago: 675 segments of 4 s, the window is the last 6
        assertTrue(media, media.contains("#EXT-X-MEDIA-SEQUENCE:669\n") && media.contains("720p/674.ts") && !media.contains("ENDLIST"));
        text("http://cdn.streamhost.example/u/video/5a4000000000000000000001/recording.m3u8", 404);

        String bearer = "Bearer " + StandIn.signIn("bob")[0];
        call(new Request.Builder().url("https://api.mirevio.com/endBroadcast").header("Authorization", bearer)
            .post(new FormBody.Builder().add("broadcastId", "5a4000000000000000000001").build()).build());
        assertTrue(text(live + "/720p.m3u8", 200).endsWith("#EXT-X-ENDLIST\n"));
        String cdn = "http://cdn.streamhost.example/u/video/5a4000000000000000000004/";
        assertTrue(text(cdn + "recording.m3u8", 200).contains("\n720p/recording.m3u8\n"));
        String vod = text(cdn + "720p/recording.m3u8", 200);
        // 120 minutes in segments of 10 s
        assertTrue(vod, vod.contains("#EXT-X-PLAYLIST-TYPE:VOD") && vod.contains("\n719.ts\n") && !vod.contains("720.ts") && vod.endsWith("#EXT-X-ENDLIST\n"));
        try (Response r = http.newCall(new Request.Builder().url(cdn + "recording.mp4").build()).execute()) {
            java.nio.ByteBuffer mp4 = java.nio.ByteBuffer.wrap(r.body().bytes());
            assertEquals("ftyp", new String(mp4.array(), 4, 4, "US-ASCII"));
            assertEquals("mvhd", new String(mp4.array(), 44, 4, "US-ASCII"));
            assertEquals(1000, mp4.getInt(60));
            assertEquals(120 * 60 * 1000, mp4.getInt(64));
        }
    }
}
