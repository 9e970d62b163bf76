package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers (see StandIn): one store and the services that answer from it,
 * routed by the Host header, as the app's base URLs name them.
 */
final class Services {

    private static final int LOG_SIZE = 2000;

    final Store store;
    final Views views;
    final ApiService api;
    final ChatService chat;
    final AuthService auth;
    final StudioService studio;
    final FilesService files;
    final MediaService media;
    private final Deque<String> log = new ArrayDeque<>();

    Services(Store store) {
        this.store = store;
        this.views = new Views(store);
        this.api = new ApiService(store, views);
        this.chat = new ChatService(store, views);
        this.auth = new AuthService(store);
        this.studio = new StudioService(store, views);
        this.files = new FilesService(store);
        this.media = new MediaService(store);
    }

    void shutdown() {
        chat.shutdown();
    }

    Http.Response route(Http.Request req) {
        Http.Response res;
        try {
            synchronized (store) {
                res = dispatch(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Http.error(500, "stand-in failed: " + e);
        }
        synchronized (log) {
            log.addLast(req.method + " " + req.host + req.path + " " + res.status);
            while (log.size() > LOG_SIZE) log.removeFirst();
        }
        return res;
    }

    List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private Http.Response dispatch(Http.Request req) {
        String first = req.seg(0);
        switch (req.host) {
            case "auth.app.example":
            case "auth.streamhub.example":
                return "oauth2".equals(first) ? auth.oauth(req) : Http.notFound(req);
            case "accounts.videoapp.example":
                return "api".equals(first) ? auth.accounts(req) : Http.notFound(req);
            case "api.videoapp.example":
                return auth.platforms(req);
            case "studio-api.example":
                return studio.handle(req);
            case "www.streamhub.example":
            case "www.files.example":
                return files.handle(req);
            case "api.streamhost.example":
                return "api".equals(first) ? chat.handle(req) : Http.notFound(req);
            case "api.streamhub.example":
                if ("api".equals(first) && !"social".equals(req.seg(1))) return chat.handle(req);
                return api.handle(req);
            case "api.streaming.example":
            case "api.mirevio.com":
            case "api.streaming-service.example":
                return api.handle(req);
            case "api.chatservice.example":
                return Http.error(426, "only the WebSocket /api/pubsub is served here");
            default:
                if (MediaService.serves(req.host)) return media.handle(req);
                return Http.error(404, "the stand-in serves no host " + req.host);
        }
    }

    /** What the store holds now, as JSON text for tests (see StandIn.snapshot). */
    String snapshot() {
        synchronized (store) {
            JsonObject o = new JsonObject();
            JsonArray users = new JsonArray();
            for (Store.User u : store.users.values()) {
                JsonObject j = views.user(u, u);
                JsonArray following = new JsonArray();
                JsonArray notifying = new JsonArray();
                for (Store.User f : store.followingOf(u.id)) {
                    following.add(f.username);
                    if (store.followOf(u.id, f.id).notify) notifying.add(f.username);
                }
                j.add("following", following);
                j.add("notifiedOf", notifying);
                JsonArray followers = new JsonArray();
                for (Store.User f : store.followersOf(u.id)) followers.add(f.username);
                j.add("followers", followers);
                j.addProperty("description", u.description);
                JsonArray liked = new JsonArray();
                for (Store.Broadcast b : store.likedBy(u.id)) liked.add(b.id);
                j.add("liked", liked);
                JsonArray devices = new JsonArray();
                for (Store.Device d : store.devices.getOrDefault(u.id, Collections.emptyMap()).values()) devices.add(d.token);
                j.add("devices", devices);
                JsonArray realms = new JsonArray();
                for (Store.RealmAccount a : store.linkedAccounts(u.id)) realms.add(Views.realmUser(a));
                j.add("linkedAccounts", realms);
                users.add(j);
            }
            o.add("users", users);
            o.add("broadcasts", views.broadcasts(store.visibleBroadcasts(), null));
            JsonArray rooms = new JsonArray();
            for (Store.Room r : store.rooms.values()) {
                JsonObject j = new JsonObject();
                j.addProperty("id", r.id);
                j.addProperty("whisper", r.whisper);
                j.addProperty("slowMode", r.slowMode);
                JsonArray events = new JsonArray();
                for (Store.ChatEvent e : r.events) events.add(Views.chatMessage(e));
                j.add("messages", events);
                JsonArray present = new JsonArray();
                for (String id : r.present.keySet()) present.add(id);
                j.add("present", present);
                JsonArray members = new JsonArray();
                for (Store.Membership m : store.memberships(r)) members.add(Views.membership(m));
                j.add("memberships", members);
                rooms.add(j);
            }
            o.add("rooms", rooms);
            JsonArray rels = new JsonArray();
            for (List<Store.Relationship> list : store.relationships.values()) {
                for (Store.Relationship r : list) rels.add(Views.relationship(r));
            }
            o.add("relationships", rels);
            JsonArray reports = new JsonArray();
            for (Store.Report r : store.reports) {
                JsonObject j = new JsonObject();
                j.addProperty("reporter", store.user(r.reporterId).username);
                j.addProperty("category", r.category);
                JsonObject fields = new JsonObject();
                for (Map.Entry<String, String> e : r.fields.entrySet()) fields.addProperty(e.getKey(), e.getValue());
                j.add("fields", fields);
                reports.add(j);
            }
            o.add("reports", reports);
            JsonArray notices = new JsonArray();
            for (Store.Notice n : store.notices) {
                JsonObject j = new JsonObject();
                j.addProperty("sender", store.user(n.senderId).username);
                j.addProperty("type", n.type);
                j.addProperty("id", n.objectId);
                JsonArray to = new JsonArray();
                for (String id : n.recipientIds) to.add(store.user(id).username);
                j.add("recipients", to);
                notices.add(j);
            }
            o.add("notices", notices);
            JsonArray apps = new JsonArray();
            for (Store.Application a : store.applications.values()) apps.add(views.application(a));
            o.add("applications", apps);
            JsonArray offers = new JsonArray();
            for (Store.Offer of : store.offers.values()) offers.add(views.offer(of));
            o.add("offers", offers);
            JsonArray exes = new JsonArray();
            for (Store.Execution e : store.executions.values()) exes.add(views.execution(e));
            o.add("executions", exes);
            JsonArray files = new JsonArray();
            for (String hash : store.files.keySet()) files.add(hash);
            o.add("files", files);
            return o.toString();
        }
    }
}
