package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Stand-in for the app's servers (see StandIn): the main REST API of users, follows, broadcasts,
 * likes, games, search, reports, devices, profile photo and about text, as network/api/MirevioAPI,
 * data/api/{User,Friend,Game,Search,Broadcast}Api, user/UserApi, game/model/GameApi and
 * broadcast/model/BroadcastApi call it on api.streamhub.example, api.streaming.example,
 * api.mirevio.com and api.streaming-service.example.
 */
final class ApiService {

    /** broadcast/model/BroadcastApi's paging gives a start position, the older APIs a page index. */
    static final String POSITIONAL_HOST = "api.streaming-service.example";

    private final Store store;
    private final Views views;

    ApiService(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    Http.Response handle(Http.Request req) {
        Store.User me = store.userForToken(req.bearer());
        boolean byPage = !POSITIONAL_HOST.equals(req.host);
        List<String> s = req.segments;
        String first = req.seg(0);
        if (first == null) return Http.notFound(req);
        String m = req.method;
        switch (first) {
            case "me":
                if (!m.equals("GET")) break;
                return me == null ? Http.unauthorized() : Http.ok(views.user(me, me));
            case "user":
                if (m.equals("GET") && s.size() == 2) return userById(s.get(1), me);
                break;
            case "username":
                if (m.equals("GET") && s.size() == 2) return userByName(s.get(1), me);
                break;
            case "userChannels":
                if (!m.equals("GET")) break;
                if (me == null) return Http.unauthorized();
                JsonArray channels = new JsonArray();
                // every user has one channel, the personal one they own
                if (!Http.bool(req.param("excludePersonalChannel"))) channels.add(views.myChannel(me));
                return Http.ok(channels);
            case "featuredSpotlightUsers":
            case "featuredTopUsers":
                if (m.equals("GET")) return featured(first.equals("featuredSpotlightUsers") ? "spotlight" : "top", me);
                break;
            case "follow":
                if (m.equals("PUT")) return follow(req, me);
                if (m.equals("DELETE") && s.size() == 3) return unfollow(s.get(1), s.get(2), me);
                break;
            case "followingNotifyToggle":
                if (m.equals("PUT")) return notifyToggle(req, me);
                break;
            case "checkIfFollower":
                if (m.equals("GET") && s.size() == 3) return checkIfFollower(s.get(1), s.get(2), me);
                break;
            case "followers":
            case "following":
                if (m.equals("GET") && (s.size() == 3 || s.size() == 5)) return followList(first, req, me, byPage);
                break;
            case "followingSettings":
                if (m.equals("GET") && s.size() == 3) {
                    if (me == null) return Http.unauthorized();
                    return Http.ok(views.users(Http.page(store.followingOf(me.id), Http.intOr(s.get(1), 0), Http.intOr(s.get(2), 0), byPage), me));
                }
                break;
            case "api":
                // api/social/{userObjevId}/friend, the objev id ("user/1001") raw in the path
                if (m.equals("GET") && s.size() == 5 && "social".equals(s.get(1)) && "friend".equals(s.get(4))) {
                    return friendListing(s.get(2) + "/" + s.get(3));
                }
                break;
            case "broadcasts":
            case "popularBroadcasts":
            case "followingBroadcasts":
                if (m.equals("GET") && s.size() == 3) return broadcastList(first, null, req, me, byPage);
                break;
            case "gameBroadcasts":
            case "userBroadcasts":
            case "userLikeBroadcasts":
            case "channelBroadcasts":
                if (m.equals("GET") && s.size() == 4) return broadcastList(first, s.get(1), req, me, byPage);
                break;
            case "broadcast":
                if (s.size() != 2) break;
                if (m.equals("GET")) {
                    Store.Broadcast b = store.broadcast(s.get(1));
                    return b == null ? Http.notFound(req) : Http.ok(views.broadcast(b, me));
                }
                if (m.equals("PUT")) return setBroadcast(s.get(1), req, me);
                if (m.equals("DELETE")) return deleteBroadcast(s.get(1), me);
                break;
            case "broadcastStats":
                // the broadcaster's poll for viewers and share data: the broadcast as it is now
                if (m.equals("GET") && s.size() == 2) {
                    Store.Broadcast b = store.broadcast(s.get(1));
                    return b == null ? Http.notFound(req) : Http.ok(views.broadcast(b, me));
                }
                break;
            case "stageBroadcast":
                if (m.equals("POST")) return stage(req, me);
                break;
            case "endBroadcast":
                if (m.equals("POST")) return endBroadcast(req.param("broadcastId"), me);
                break;
            case "like":
                if (m.equals("PUT")) return like(req.param("broadcastId"), me, true);
                if (m.equals("DELETE") && s.size() == 2) return like(s.get(1), me, false);
                break;
            case "updateViewerCount":
                if (m.equals("POST")) return viewerCount(req);
                break;
            case "game":
                if (m.equals("GET") && s.size() == 2) {
                    Store.Game g = store.game(s.get(1));
                    return g == null ? Http.notFound(req) : Http.ok(views.game(g));
                }
                break;
            case "games":
                if (m.equals("GET")) return Http.ok(views.games(enabledGames()));
                break;
            case "menuGames":
                if (m.equals("GET")) return Http.ok(views.games(featuredGames()));
                break;
            case "popularGames":
                if (m.equals("GET")) return Http.ok(views.games(popularGames()));
                break;
            case "gameUsers":
                if (m.equals("GET") && s.size() == 2) return leaderboard(s.get(1), me);
                break;
            case "search":
                if (m.equals("POST") && "byGameName".equals(req.seg(1))) return searchGames(req);
                if (m.equals("POST") && "byUserList".equals(req.seg(1))) return searchUsers(req, me);
                if (m.equals("GET") && "followers".equals(req.seg(1))) return searchFollowers(req, me);
                break;
            case "userPhoto":
                if (m.equals("POST")) return uploadProfilePhoto(req, me);
                break;
            case "userChannelDescription":
                if (m.equals("POST") && s.size() == 1) return setDescription(req, me);
                if (m.equals("GET") && s.size() == 2) return description(s.get(1), req);
                break;
            case "notify":
                if (m.equals("POST") && s.size() == 4 && "followers".equals(s.get(1))) return notifyFollowers(s.get(2), s.get(3), req, me);
                break;
            case "reportCategories":
                if (m.equals("GET")) {
                    JsonArray a = new JsonArray();
                    for (Seed.SeedReportCategory c : store.reportCategories) {
                        JsonObject o = new JsonObject();
                        o.addProperty("key", c.key);
                        o.addProperty("text", c.text);
                        a.add(o);
                    }
                    return Http.ok(a);
                }
                break;
            case "reportUser":
                if (m.equals("POST")) return report(req, me);
                break;
            case "defaultShareText":
                if (m.equals("GET")) return shareText(req);
                break;
            case "devices":
                if (m.equals("PUT")) return registerDevice(req, me);
                break;
            case "logout":
                if (m.equals("POST")) return logout(req, me);
                break;
            default:
                break;
        }
        return Http.notFound(req);
    }

    // ---------------------------------------------------------------- users and follows

    private Http.Response userById(String id, Store.User me) {
        Store.User u = store.user(id);
        if (u == null) u = store.byObjev(id);
        return u == null ? Http.error(404, "no user " + id) : Http.ok(views.user(u, me));
    }

    private Http.Response userByName(String username, Store.User me) {
        Store.User u = store.byUsername(username);
        return u == null ? Http.error(404, "no user named " + username) : Http.ok(views.user(u, me));
    }

    private Http.Response featured(String kind, Store.User me) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (kind.equals(u.featured)) list.add(u);
        }
        // live broadcasters first, then by followers
        list.sort((a, b) -> {
            boolean la = store.liveBroadcastOf(a.id) != null;
            boolean lb = store.liveBroadcastOf(b.id) != null;
            if (la != lb) return la ? -1 : 1;
            return Integer.compare(store.followersOf(b.id).size(), store.followersOf(a.id).size());
        });
        return Http.ok(views.users(list, me));
    }

    private Http.Response follow(Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        String type = req.param("followedType");
        if (type != null && !type.equals("user")) return Http.error(400, "only users can be followed");
        Store.User target = store.user(req.param("oid"));
        if (target == null) return Http.error(404, "no user " + req.param("oid"));
        if (!store.follow(me, target, System.currentTimeMillis(), true)) return Http.error(400, "you cannot follow yourself");
        return Http.okStatus("followed", "followerCount", store.followersOf(target.id).size(),
            "followingCount", store.followingOf(me.id).size());
    }

    private Http.Response unfollow(String type, String id, Store.User me) {
        if (me == null) return Http.unauthorized();
        if (!type.equals("user")) return Http.error(400, "only users can be followed");
        Store.User target = store.user(id);
        if (target == null) return Http.error(404, "no user " + id);
        boolean was = store.unfollow(me, target);
        return Http.okStatus(was ? "unfollowed" : "was not following", "followerCount", store.followersOf(target.id).size(),
            "followingCount", store.followingOf(me.id).size());
    }

    private Http.Response notifyToggle(Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        Store.Follow f = store.followOf(me.id, req.param("oid"));
        if (f == null) return Http.error(400, "not following " + req.param("oid"));
        f.notify = Http.bool(req.param("notify"));
        return Http.okStatus(f.notify ? "notifications on" : "notifications off", "notifyEnabled", f.notify);
    }

    private Http.Response checkIfFollower(String type, String id, Store.User me) {
        if (me == null) return Http.unauthorized();
        Store.Follow f = type.equals("user") ? store.followOf(me.id, id) : null;
        JsonObject o = new JsonObject();
        o.addProperty("exists", f != null);
        o.addProperty("notifyEnabled", f != null && f.notify);
        return Http.ok(o);
    }

    /** followers|following/{type}/{id}[/{index}/{size}]; MirevioAPI orders the first two the other way round too. */
    private Http.Response followList(String which, Http.Request req, Store.User me, boolean byPage) {
        String a = req.seg(1);
        String b = req.seg(2);
        String id = a.equals("user") ? b : a;
        if (!a.equals("user") && !b.equals("user")) return Http.error(400, "only user follows are listed");
        if (store.user(id) == null) return Http.error(404, "no user " + id);
        List<Store.User> all = which.equals("followers") ? store.followersOf(id) : store.followingOf(id);
        if (req.segments.size() == 5) {
            all = Http.page(all, Http.intOr(req.seg(3), 0), Http.intOr(req.seg(4), 0), byPage);
        }
        return Http.ok(views.users(all, me));
    }

    private Http.Response friendListing(String objevId) {
        Store.User u = store.byObjev(objevId);
        if (u == null) return Http.error(404, "no user " + objevId);
        JsonArray ids = new JsonArray();
        JsonObject hydrations = new JsonObject();
        for (Store.User f : store.friendsOf(u.id)) {
            ids.add(f.objevId);
            JsonObject h = views.hydration(f);
            h.addProperty(".friend.addedVia", "follow");
            hydrations.add(f.objevId, h);
        }
        JsonObject o = new JsonObject();
        o.add("entries", ids);
        o.add("hydrations", hydrations);
        return Http.ok(o);
    }

    // ---------------------------------------------------------------- broadcasts

    private Http.Response broadcastList(String which, String id, Http.Request req, Store.User me, boolean byPage) {
        int n = req.segments.size();
        int index = Http.intOr(req.seg(n - 2), 0);
        int size = Http.intOr(req.seg(n - 1), 0);
        List<Store.Broadcast> all = store.visibleBroadcasts();
        List<Store.Broadcast> list = new ArrayList<>();
        switch (which) {
            case "broadcasts":
                list = all;
                break;
            case "popularBroadcasts":
                list = all;
                list.sort((a, b) -> a.live != b.live ? (a.live ? -1 : 1) : Integer.compare(Store.score(b), Store.score(a)));
                break;
            case "followingBroadcasts":
                if (me == null) return Http.unauthorized();
                for (Store.Broadcast b : all) {
                    if (store.isFollowing(me.id, b.userId)) list.add(b);
                }
                break;
            case "gameBroadcasts":
                if (store.game(id) == null) return Http.error(404, "no game " + id);
                for (Store.Broadcast b : all) {
                    if (id.equals(b.gameId)) list.add(b);
                }
                break;
            case "userBroadcasts":
            case "channelBroadcasts":
                Store.User owner = which.equals("userBroadcasts") ? store.user(id) : channelOwner(id);
                if (owner == null) return Http.error(404, "no user or channel " + id);
                for (Store.Broadcast b : all) {
                    if (b.userId.equals(owner.id)) list.add(b);
                }
                break;
            case "userLikeBroadcasts":
                if (store.user(id) == null) return Http.error(404, "no user " + id);
                list = store.likedBy(id);
                break;
            default:
                break;
        }
        return Http.ok(views.broadcasts(Http.page(list, index, size, byPage), me));
    }

    private Store.User channelOwner(String channelId) {
        for (Store.User u : store.users.values()) {
            if (u.channelId.equals(channelId)) return u;
        }
        return null;
    }

    private Http.Response setBroadcast(String id, Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        Store.Broadcast b = store.broadcast(id);
        if (b == null) return Http.error(404, "no broadcast " + id);
        if (!b.userId.equals(me.id)) return Http.error(403, "not your broadcast");
        if (req.param("title") != null) b.title = req.param("title");
        if (req.param("game") != null) {
            if (store.game(req.param("game")) == null) return Http.error(400, "no game " + req.param("game"));
            b.gameId = req.param("game");
        }
        if (req.param("mature") != null) b.mature = Http.bool(req.param("mature"));
        for (Store.Listener l : store.listeners) l.broadcastChanged(b);
        return Http.okStatus("updated");
    }

    private Http.Response deleteBroadcast(String id, Store.User me) {
        if (me == null) return Http.unauthorized();
        Store.Broadcast b = store.broadcast(id);
        if (b == null) return Http.error(404, "no broadcast " + id);
        if (!b.userId.equals(me.id)) return Http.error(403, "not your broadcast");
        store.delete(b);
        return Http.okStatus("deleted");
    }

    /**
     * POST stageBroadcast, as a JSON body (BroadcastRepository, UserApi.stageBroadcast) or as form
     * fields (data/api/BroadcastApi). Each destination must be a platform linked to the user with
     * live streaming on, and a campaign execution must be the user's and open (live or in progress).
     */
    private Http.Response stage(Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        JsonObject body = req.jsonBody();
        String title;
        String description;
        String gameId;
        boolean mature;
        String fbPageId;
        long executionId = -1;
        List<String> destinations = new ArrayList<>();
        if (body != null) {
            title = str(body, "title");
            description = str(body, "description");
            gameId = str(body, "gameId");
            mature = body.has("mature") && body.get("mature").getAsBoolean();
            fbPageId = str(body, "facebookPageId");
            if (body.has("destinations")) {
                for (JsonElement d : body.getAsJsonArray("destinations")) destinations.add(d.getAsString());
            }
            if (body.has("glgpExecutionId")) executionId = body.get("glgpExecutionId").getAsLong();
        } else {
            title = req.param("title");
            description = req.param("description");
            gameId = req.param("gameId");
            mature = Http.bool(req.param("mature"));
            fbPageId = req.param("facebookPageId");
            destinations.addAll(req.params("destinations"));
        }
        if (title == null || title.trim().isEmpty()) return stageError(400, null, "missing_title", "A broadcast needs a title");
        if (gameId == null || gameId.isEmpty()) gameId = "55f22de9167dd90be5037858";
        if (store.game(gameId) == null) return stageError(400, null, "unknown_game", "No game " + gameId);
        for (String realm : destinations) {
            Store.RealmAccount account = store.linkedAccount(me.id, realm);
            if (account == null || !account.valid) {
                return stageError(400, realm, "not_linked", "No linked " + realm + " account");
            }
            if (!account.liveStreamingEnabled) {
                return stageError(400, realm, "live_streaming_not_enabled", "Live streaming is not enabled on " + account.name);
            }
        }
        if (fbPageId != null && !fbPageId.equals("self")) {
            boolean known = false;
            for (Store.FbPage p : store.fbPages.getOrDefault(me.id, new ArrayList<>())) {
                if (p.id.equals(fbPageId)) known = true;
            }
            if (!known) return stageError(400, "facebook", "unknown_page", "No Facebook page " + fbPageId);
        }
        if (executionId > -1) {
            Store.Execution e = store.executions.get(executionId);
            if (e == null || !e.userId.equals(me.id) || !("LIVE".equals(e.state) || "IN PROGRESS".equals(e.state))) {
                return stageError(400, null, "invalid_execution", "Campaign execution " + executionId + " is not open");
            }
        }
        Store.Broadcast b = store.stage(me, title, description, gameId, mature, destinations, fbPageId, executionId);
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("broadcastId", b.id);
        return Http.ok(o);
    }

    /**
     * StagedBroadcastError; its errorType enum knows live_streaming_not_enabled only, so other
     * kinds go in "reason" and leave errorType to the app's default.
     */
    private static Http.Response stageError(int status, String realm, String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        if (realm != null) o.addProperty("platform", realm);
        if (type.equals("live_streaming_not_enabled")) {
            o.addProperty("errorType", type);
        } else {
            o.addProperty("reason", type);
        }
        o.addProperty("message", message);
        return Http.json(status, o);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private Http.Response endBroadcast(String id, Store.User me) {
        if (me == null) return Http.unauthorized();
        Store.Broadcast b = store.broadcast(id);
        if (b == null) return Http.error(404, "no broadcast " + id);
        if (!b.userId.equals(me.id)) return Http.error(403, "not your broadcast");
        store.end(b);
        return Http.okStatus("ended", "broadcastId", b.id, "endDate", Views.iso(b.end));
    }

    private Http.Response like(String id, Store.User me, boolean like) {
        if (me == null) return Http.unauthorized();
        Store.Broadcast b = store.broadcast(id);
        if (b == null) return Http.error(404, "no broadcast " + id);
        if (like) {
            store.like(me, b, System.currentTimeMillis());
        } else {
            store.unlike(me, b);
        }
        return Http.okStatus(like ? "liked" : "unliked", "likes", b.likers.size(), "currentLiked", like);
    }

    private Http.Response viewerCount(Http.Request req) {
        Store.Broadcast b = store.broadcast(req.param("broadcastId"));
        if (b == null) return Http.error(404, "no broadcast " + req.param("broadcastId"));
        String incDec = req.param("incDec");
        if ("INC".equalsIgnoreCase(incDec)) {
            store.viewerJoined(b);
        } else if ("DEC".equalsIgnoreCase(incDec)) {
            store.viewerLeft(b);
        } else {
            return Http.error(400, "incDec must be INC or DEC");
        }
        return Http.okStatus("counted", "currentViewers", b.viewers);
    }

    // ---------------------------------------------------------------- games

    private List<Store.Game> enabledGames() {
        List<Store.Game> list = new ArrayList<>();
        for (Store.Game g : store.games.values()) {
            if (g.enabled) list.add(g);
        }
        list.sort((a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : a.name.compareToIgnoreCase(b.name));
        return list;
    }

    private List<Store.Game> featuredGames() {
        List<Store.Game> list = new ArrayList<>();
        for (Store.Game g : enabledGames()) {
            if (g.featured) list.add(g);
        }
        return list;
    }

    /** By live broadcasts, then by all broadcasts. */
    private List<Store.Game> popularGames() {
        List<Store.Game> list = enabledGames();
        Map<String, Integer> live = new LinkedHashMap<>();
        for (Store.Broadcast b : store.visibleBroadcasts()) {
            if (b.live) live.merge(b.gameId, 1, Integer::sum);
        }
        list.sort((a, b) -> {
            int c = Integer.compare(live.getOrDefault(b.id, 0), live.getOrDefault(a.id, 0));
            return c != 0 ? c : Integer.compare(store.gameBroadcastCount(b.id), store.gameBroadcastCount(a.id));
        });
        return list;
    }

    /** The game's broadcasters by the views their broadcasts of it had. */
    private Http.Response leaderboard(String gameId, Store.User me) {
        if (store.game(gameId) == null) return Http.error(404, "no game " + gameId);
        // the game's streamers, longest streamed first (the app reads broadcastCount and
        // broadcastDuration, in seconds, as the user's figures for this game)
        Map<String, Integer> seconds = new LinkedHashMap<>();
        Map<String, Integer> count = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (Store.Broadcast b : store.visibleBroadcasts()) {
            if (!gameId.equals(b.gameId)) continue;
            seconds.merge(b.userId, (int) (((b.live ? now : b.end) - b.start) / 1000), Integer::sum);
            count.merge(b.userId, 1, Integer::sum);
        }
        List<Store.User> list = new ArrayList<>();
        for (String id : seconds.keySet()) list.add(store.user(id));
        list.sort((a, b) -> Integer.compare(seconds.get(b.id), seconds.get(a.id)));
        JsonArray users = new JsonArray();
        for (Store.User u : list) {
            JsonObject o = views.user(u, me);
            o.addProperty("broadcastCount", count.get(u.id));
            o.addProperty("broadcastDuration", seconds.get(u.id));
            users.add(o);
        }
        return Http.ok(users);
    }

    // ---------------------------------------------------------------- search

    /** The app sends a regular expression ("^abc", ".*"); text that is not one is matched literally. */
    private static Pattern pattern(String regex) {
        if (regex == null || regex.isEmpty()) regex = ".*";
        try {
            return Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException e) {
            return Pattern.compile(Pattern.quote(regex), Pattern.CASE_INSENSITIVE);
        }
    }

    private Http.Response searchGames(Http.Request req) {
        Pattern p = pattern(req.param("regex"));
        int limit = Http.intOr(req.param("limit"), 0);
        boolean firstCharOnly = Http.bool(req.param("firstCharOnly"));
        List<Store.Game> list = new ArrayList<>();
        for (Store.Game g : enabledGames()) {
            boolean match = firstCharOnly ? p.matcher(g.name).lookingAt() : p.matcher(g.name).find();
            if (match) list.add(g);
        }
        list.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
        if (limit > 0 && list.size() > limit) list = list.subList(0, limit);
        return Http.ok(views.games(list));
    }

    /** "users" names users (ids or usernames, comma-separated) to leave out of the result. */
    private Http.Response searchUsers(Http.Request req, Store.User me) {
        Pattern p = pattern(req.param("regex"));
        Set<String> exclude = new LinkedHashSet<>(Http.csv(req.param("users")));
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (exclude.contains(u.id) || exclude.contains(u.username) || exclude.contains(u.objevId)) continue;
            if (p.matcher(u.username).find()) list.add(u);
        }
        list.sort((a, b) -> a.username.compareToIgnoreCase(b.username));
        if (list.size() > 50) list = list.subList(0, 50);
        return Http.ok(views.users(list, me));
    }

    private Http.Response searchFollowers(Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        Pattern p = pattern(req.param("regex"));
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.followersOf(me.id)) {
            if (p.matcher(u.username).find()) list.add(u);
        }
        list = Http.page(list, Http.intOr(req.param("pageIndex"), 0), Http.intOr(req.param("pageSize"), 100), true);
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.add("users", views.users(list, me));
        return Http.ok(o);
    }

    // ---------------------------------------------------------------- profile

    private Http.Response uploadProfilePhoto(Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        Http.Part part = req.parts.get("file");
        if (part == null || part.bytes.length == 0) return Http.error(400, "multipart field \"file\" missing");
        String hash = md5(part.bytes);
        store.files.put(hash, new Store.StoredFile(part.bytes, part.contentType, me.id));
        String url = FilesService.PUBLIC_BASE + hash;
        me.profileLogo = url;
        me.profileLogoSmall = url;
        return Http.okStatus("photo saved", "profileLogo", url);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Http.Response setDescription(Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        String d = req.param("description");
        if (d == null) return Http.error(400, "description missing");
        me.description = d;
        return Http.okStatus("description saved");
    }

    private Http.Response description(String id, Http.Request req) {
        Store.User u = store.user(id);
        if (u == null) u = channelOwner(id);
        if (u == null) return Http.notFound(req);
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("description", u.description);
        return Http.ok(o);
    }

    // ---------------------------------------------------------------- sharing, reports, devices

    /** Notifies the sender's followers (all, or those named in "users") of the broadcast or user. */
    private Http.Response notifyFollowers(String type, String id, Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        if (type.equals("broadcast")) {
            Store.Broadcast b = store.broadcast(id);
            if (b == null) return Http.error(404, "no broadcast " + id);
        } else if (type.equals("user")) {
            if (store.user(id) == null) return Http.error(404, "no user " + id);
        } else {
            return Http.error(400, "type must be broadcast or user");
        }
        List<Store.User> followers = store.followersOf(me.id);
        List<String> named = Http.csv(req.param("users"));
        List<String> recipients = new ArrayList<>();
        for (Store.User f : followers) {
            if (Http.bool(req.param("sendToAll")) || named.contains(f.id) || named.contains(f.username)) recipients.add(f.id);
        }
        store.notices.add(new Store.Notice(me.id, type, id, recipients));
        return Http.okStatus(recipients.size() + " followers notified", "notified", recipients.size());
    }

    private Http.Response report(Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        String category = req.param("category");
        boolean known = false;
        for (Seed.SeedReportCategory c : store.reportCategories) {
            if (c.key.equals(category)) known = true;
        }
        if (!known) return Http.error(400, "unknown report category " + category);
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : req.form.entrySet()) {
            if (!e.getValue().isEmpty()) fields.put(e.getKey(), e.getValue().get(0));
        }
        store.reports.add(new Store.Report(me.id, category, fields, System.currentTimeMillis()));
        return Http.okStatus("report received", "reportCount", store.reports.size());
    }

    private Http.Response shareText(Http.Request req) {
        Store.Broadcast b = store.broadcast(req.param("broadcastId"));
        if (b == null) return Http.error(404, "no broadcast " + req.param("broadcastId"));
        Store.User owner = store.user(b.userId);
        Store.Game game = store.game(b.gameId);
        b.urlsCopied++;
        String url = b.live ? Views.profileUrl(owner) : Views.profileUrl(owner) + "/vod/" + b.id;
        String text = b.live
            ? String.format(Locale.US, "%s is live playing %s: \"%s\" %s", owner.username, game != null ? game.name : "a game", b.title, url)
            : String.format(Locale.US, "Watch %s's broadcast \"%s\" %s", owner.username, b.title, url);
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("shareText", text);
        return Http.ok(o);
    }

    private Http.Response registerDevice(Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        String token = req.param("deviceToken");
        if (token == null || token.isEmpty()) return Http.error(400, "deviceToken missing");
        store.devices.computeIfAbsent(me.id, k -> new LinkedHashMap<>())
            .put(token, new Store.Device(token, req.param("deviceType"), req.param("locale")));
        return Http.okStatus("device registered", "devices", store.devices.get(me.id).size());
    }

    /** Drops the device and ends the session of the token the request carries. */
    private Http.Response logout(Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        String token = req.param("deviceToken");
        Map<String, Store.Device> mine = store.devices.get(me.id);
        if (token != null && mine != null) mine.remove(token);
        Store.Grant g = store.accessTokens.get(req.bearer());
        if (g != null) store.revoke(g);
        return Http.okStatus("logged out");
    }
}
