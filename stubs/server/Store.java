package server;

import com.google.common.base.Strings;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's servers (see StandIn): everything the servers keep, in memory. It starts
 * from the seed file and changes only through what the app sends; the services answer from it.
 * Every method that reads or writes runs under the store's lock.
 */
final class Store {

    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;
    static final String GLOBAL_ROOM = "chatroom/_";

    /** What the push channels (PubSub, LiveSocket) are told when the state changes. */
    interface Listener {
        /** A chat pubsub article: topic, version and the data keys json / hydrations. */
        void article(String topic, String version, JsonElement json, JsonObject hydrations);

        /** A broadcast's live numbers changed (viewers, likes, title, end). */
        void broadcastChanged(Broadcast broadcast);
    }

    final List<Listener> listeners = new CopyOnWriteArrayList<>();
    final long tokenMillis;
    final long slowModeMillis;
    final String defaultUser;
    final long startedAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private long idCounter;
    private long eventCounter = 10_000;

    // ---------------------------------------------------------------- records

    static final class User {
        String id;
        String objevId;
        String username;
        String email;
        String birthdate;
        long createdAt;
        Long verifiedAt;
        String subtitle = "";
        String description = "";
        boolean partner;
        boolean donations;
        boolean trustAllLinks;
        boolean hideMature;
        String featured;
        String streamKey;
        String hlsKey;
        String channelId;
        String chatroom;
        String whisperChatroom;
        long studioId;
        String profileLogo = "";
        String profileLogoSmall = "";
        String offlinePosterImage = "";
    }

    static final class Follow {
        final long since;
        boolean notify;

        Follow(long since, boolean notify) {
            this.since = since;
            this.notify = notify;
        }
    }

    static final class Game {
        String id;
        String name;
        String slug = "";
        int sort;
        boolean enabled;
        boolean featured;
        String bundle = "";
        String packageName = "";
        String itunesUrl = "";
        String icon = "";
        String posterImage = "";
        long createdAt;
        long updatedAt;
    }

    static final class Broadcast {
        String id;
        String userId;
        String gameId;
        String title;
        String description = "";
        boolean live;
        long start;
        long end;
        boolean mature;
        boolean deleted;
        String region = "us-east";
        String ingestIndex = "1";
        int width;
        int height;
        int totalViews;
        int viewers;
        int urlsCopied;
        final Set<String> likers = new LinkedHashSet<>();
        final List<String> destinations = new ArrayList<>();
        String facebookPageId;
        long executionId = -1;
    }

    static final class Device {
        final String token;
        final String type;
        final String locale;

        Device(String token, String type, String locale) {
            this.token = token;
            this.type = type;
            this.locale = locale;
        }
    }

    /** A report sent with reportUser: who sent it and every field it carried. */
    static final class Report {
        final String reporterId;
        final String category;
        final Map<String, String> fields;
        final long time;

        Report(String reporterId, String category, Map<String, String> fields, long time) {
            this.reporterId = reporterId;
            this.category = category;
            this.fields = fields;
            this.time = time;
        }
    }

    /** A notify/followers request and the followers it reached. */
    static final class Notice {
        final String senderId;
        final String type;
        final String objectId;
        final List<String> recipientIds;

        Notice(String senderId, String type, String objectId, List<String> recipientIds) {
            this.senderId = senderId;
            this.type = type;
            this.objectId = objectId;
            this.recipientIds = recipientIds;
        }
    }

    static final class StoredFile {
        final byte[] bytes;
        final String contentType;
        final String ownerId;

        StoredFile(byte[] bytes, String contentType, String ownerId) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.ownerId = ownerId;
        }
    }

    /** An OAuth grant: a sign-in (LOGIN) or a platform identity for linking (LINK). */
    static final class Grant {
        enum Kind { LOGIN, LINK }

        Kind kind;
        String userId;
        String accessToken;
        String refreshToken;
        long expiresAt;
        String realm;
        String realmUserId;
    }

    static final class AuthCode {
        String code;
        String userId;
        String intent;
        String realm;
        String clientId;
        String redirectUri;
        String challenge;
        String challengeMethod;
        long expiresAt;
    }

    static final class RealmInfo {
        String realm;
        boolean authable;
        boolean linkable;
        List<String> scopes = new ArrayList<>();
    }

    /** An account on a streaming platform; linkedTo is the Mirevio user it is linked to, if any. */
    static final class RealmAccount {
        String ownerId;
        String linkedTo;
        String realm;
        String realmUserId;
        String name;
        List<String> scopes = new ArrayList<>();
        boolean valid;
        boolean liveStreamingEnabled;
        long socialReachScore;
    }

    static final class FbPage {
        String id;
        String name;
    }

    static final class Room {
        String id;
        String ownerId;
        boolean whisper;
        boolean slowMode;
        final List<ChatEvent> events = new ArrayList<>();
        final LinkedHashMap<String, Presence> present = new LinkedHashMap<>();
        final List<Membership> memberships = new ArrayList<>();
        final List<Permission> permissions = new ArrayList<>();
        final Map<String, Long> lastPost = new HashMap<>();
    }

    static final class ChatEvent {
        long eventId;
        String type;
        String messageId;
        String senderId;
        String roomId;
        String contentType;
        String text;
        String parentEventId;
        long timestamp;
    }

    static final class Presence {
        String eventId;
        String userId;
        String roomId;
        long timestamp;
        boolean enter;
    }

    static final class Membership {
        String eventId;
        String objectId;
        String role;
        String userId;
        String creatorId;
        String parentId;
        long expires;
        boolean exists;
    }

    static final class Permission {
        String eventId;
        String objectId;
        String creatorId;
        String role;
        String action;
        boolean exists;
        boolean basic;
    }

    static final class Relationship {
        String eventId;
        String objectId1;
        String name;
        String objectId2;
        boolean exists;
        String creatorId;
    }

    static final class Application {
        long id;
        String userId;
        String email;
        String country;
        boolean newsletter;
        boolean over13;
        boolean over18;
        String state;
        String reason;
        long lastEventTs;
        int readsSinceApply;
    }

    static final class Offer {
        long id;
        long campaignId;
        String userId;
        int value;
        boolean showValue = true;
        long start;
        long end;
        Integer executionLimit;
        String state;
        long lastEventTs;
    }

    static final class Execution {
        long id;
        long offerId;
        long campaignId;
        String userId;
        String state;
        long start;
        long end;
        long lastEventTs;
    }

    static final class Campaign {
        long id;
        String state;
        long start;
        long end;
        int offerValue;
        Integer executionLimit;
        boolean offerToAccepted;
        JsonObject json;
    }

    // ---------------------------------------------------------------- state

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, LinkedHashMap<String, Follow>> following = new HashMap<>();
    final Map<String, Game> games = new LinkedHashMap<>();
    final Map<String, Broadcast> broadcasts = new LinkedHashMap<>();
    final Map<String, LinkedHashMap<String, Long>> likesByUser = new HashMap<>();
    final Map<String, Map<String, Device>> devices = new HashMap<>();
    final List<Report> reports = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, Grant> accessTokens = new HashMap<>();
    final Map<String, Grant> refreshTokens = new HashMap<>();
    final Map<String, AuthCode> codes = new HashMap<>();
    String browserUserId;
    final List<RealmInfo> realms = new ArrayList<>();
    final List<RealmAccount> realmAccounts = new ArrayList<>();
    final Map<String, List<FbPage>> fbPages = new HashMap<>();
    final List<Seed.SeedReportCategory> reportCategories = new ArrayList<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, List<Relationship>> relationships = new HashMap<>();
    final List<String> eligibleCountries = new ArrayList<>();
    final Map<String, String> studioTokens = new HashMap<>();
    final Map<String, Application> applications = new HashMap<>();
    final Map<Long, Campaign> campaigns = new LinkedHashMap<>();
    final Map<Long, Offer> offers = new LinkedHashMap<>();
    final Map<Long, Execution> executions = new LinkedHashMap<>();
    final Map<String, String> svgIcons = new LinkedHashMap<>();
    private long studioCounter = 7_000;

    Store(Seed seed) {
        tokenMillis = seed.tokenSeconds * 1000L;
        slowModeMillis = seed.slowModeSeconds * 1000L;
        defaultUser = seed.defaultUser;
        load(seed);
    }

    // ---------------------------------------------------------------- seed

    private void load(Seed seed) {
        long now = startedAt;
        for (Seed.SeedUser s : seed.users) {
            User u = new User();
            u.id = s.id;
            u.objevId = s.objevId;
            u.username = s.username;
            u.email = s.email;
            u.birthdate = s.birthdate;
            u.createdAt = now - s.createdDaysAgo * DAY;
            u.verifiedAt = s.verified ? u.createdAt + MINUTE * 30 : null;
            u.subtitle = Strings.nullToEmpty(s.subtitle);
            u.description = Strings.nullToEmpty(s.description);
            u.partner = s.partner;
            u.donations = s.donations;
            u.trustAllLinks = s.trustAllLinks;
            u.hideMature = s.hideMature;
            u.featured = s.featured;
            u.streamKey = s.streamKey;
            u.hlsKey = s.hlsKey;
            u.channelId = s.channelId;
            u.chatroom = s.chatroom;
            u.whisperChatroom = s.whisperChatroom;
            u.studioId = s.studioId;
            users.put(u.id, u);
            Room room = room(u.chatroom);
            room.ownerId = u.id;
            Room whisper = room(u.whisperChatroom);
            whisper.ownerId = u.id;
            whisper.whisper = true;
        }
        room(GLOBAL_ROOM);
        for (Seed.SeedFollow f : seed.follows) {
            follow(named(f.follower), named(f.followee), now - DAY, f.notify);
        }
        for (Seed.SeedGame g : seed.games) {
            Game game = new Game();
            game.id = g.id;
            game.name = g.name;
            game.slug = Strings.nullToEmpty(g.slug);
            game.sort = g.sort;
            game.enabled = g.enabled;
            game.featured = g.featured;
            game.bundle = Strings.nullToEmpty(g.bundle);
            game.packageName = Strings.nullToEmpty(g.packageName);
            game.itunesUrl = Strings.nullToEmpty(g.itunesUrl);
            game.icon = Strings.nullToEmpty(g.icon);
            game.posterImage = Strings.nullToEmpty(g.posterImage);
            game.createdAt = now - 400 * DAY;
            game.updatedAt = now - 10 * DAY;
            games.put(game.id, game);
        }
        for (Seed.SeedBroadcast s : seed.broadcasts) {
            Broadcast b = new Broadcast();
            b.id = s.id;
            b.userId = named(s.user).id;
            b.gameId = s.game;
            b.title = s.title;
            b.live = s.live;
            b.start = now - s.startMinutesAgo * MINUTE;
            b.end = s.endMinutesAgo == null ? 0 : now - s.endMinutesAgo * MINUTE;
            b.totalViews = s.totalViews;
            b.viewers = s.live ? s.viewers : 0;
            b.width = s.width;
            b.height = s.height;
            b.mature = s.mature;
            broadcasts.put(b.id, b);
            long likedAt = b.start + MINUTE;
            for (String liker : s.likedBy) {
                like(named(liker), b, likedAt++);
            }
        }
        loadChat(seed.chat, now);
        for (Seed.SeedRealm r : seed.realms) {
            RealmInfo info = new RealmInfo();
            info.realm = r.realm;
            info.authable = r.authable;
            info.linkable = r.linkable;
            info.scopes = new ArrayList<>(r.scopes);
            realms.add(info);
        }
        for (Seed.SeedRealmAccount a : seed.realmAccounts) {
            RealmAccount account = new RealmAccount();
            account.ownerId = named(a.user).id;
            account.linkedTo = a.linked ? account.ownerId : null;
            account.realm = a.realm;
            account.realmUserId = a.realmUserId;
            account.name = a.name;
            account.scopes = new ArrayList<>(a.scopes);
            account.valid = a.valid;
            account.liveStreamingEnabled = a.liveStreamingEnabled;
            account.socialReachScore = a.socialReachScore;
            realmAccounts.add(account);
        }
        for (Seed.SeedFbPage p : seed.facebookPages) {
            FbPage page = new FbPage();
            page.id = p.id;
            page.name = p.name;
            fbPages.computeIfAbsent(named(p.user).id, k -> new ArrayList<>()).add(page);
        }
        reportCategories.addAll(seed.reportCategories);
        loadStudio(seed.studio, now);
    }

    private void loadChat(Seed.SeedChat chat, long now) {
        for (Seed.SeedMessage m : chat.messages) {
            User sender = named(m.sender);
            String roomId = m.whisperTo != null ? named(m.whisperTo).whisperChatroom : named(m.room).chatroom;
            ChatEvent e = addMessageEvent(rooms.get(roomId), sender, m.text, null,
                m.whisperTo != null ? named(m.whisperTo).objevId : null, now - m.minutesAgo * MINUTE);
            if (m.whisperTo != null) {
                // the sender keeps a copy in their own whisper room, as the app sends it
                addMessageEvent(rooms.get(sender.whisperChatroom), sender, m.text, null, named(m.whisperTo).objevId, e.timestamp);
            }
        }
        for (Seed.SeedPresence p : chat.present) {
            Presence presence = new Presence();
            presence.eventId = "presence/" + (++eventCounter);
            presence.userId = named(p.user).objevId;
            presence.roomId = named(p.room).chatroom;
            presence.timestamp = now - 15 * MINUTE;
            presence.enter = true;
            rooms.get(presence.roomId).present.put(presence.userId, presence);
        }
        for (Seed.SeedMembership s : chat.memberships) {
            Membership m = new Membership();
            m.eventId = "membership/" + (++eventCounter);
            m.objectId = "_".equals(s.room) ? GLOBAL_ROOM : named(s.room).chatroom;
            m.role = s.role;
            m.userId = named(s.user).objevId;
            m.creatorId = s.by != null ? named(s.by).objevId : null;
            m.exists = true;
            rooms.get(m.objectId).memberships.add(m);
        }
        for (Seed.SeedPermission s : chat.permissions) {
            Permission p = new Permission();
            p.eventId = "permission/" + (++eventCounter);
            p.objectId = "_".equals(s.room) ? GLOBAL_ROOM : named(s.room).chatroom;
            p.role = s.role;
            p.action = s.action;
            p.exists = true;
            p.basic = false;
            rooms.get(p.objectId).permissions.add(p);
        }
        for (Seed.SeedIgnore s : chat.ignores) {
            setRelationship(named(s.user).objevId, "ignore", named(s.ignored).objevId, true, named(s.user).objevId);
        }
    }

    private void loadStudio(Seed.SeedStudio studio, long now) {
        eligibleCountries.addAll(studio.eligibleCountries);
        svgIcons.putAll(studio.svgIcons);
        for (JsonObject json : studio.campaigns) {
            Campaign c = new Campaign();
            c.id = json.get("campaignID").getAsLong();
            c.state = json.get("state").getAsString();
            c.start = now - json.get("startDaysAgo").getAsLong() * DAY;
            c.end = now + json.get("endDaysFromNow").getAsLong() * DAY;
            c.offerValue = json.get("offerValue").getAsInt();
            c.executionLimit = json.has("executionLimit") ? json.get("executionLimit").getAsInt() : null;
            c.offerToAccepted = json.has("offerToAccepted") && json.get("offerToAccepted").getAsBoolean();
            c.json = json;
            campaigns.put(c.id, c);
        }
        for (Seed.SeedApplication s : studio.applications) {
            Application a = new Application();
            a.id = ++studioCounter;
            a.userId = named(s.user).id;
            a.email = s.email;
            a.country = s.country;
            a.newsletter = s.newsletter;
            a.over13 = s.over13;
            a.over18 = s.over18;
            a.state = s.state;
            a.lastEventTs = now - s.daysAgo * DAY;
            a.readsSinceApply = 2;
            applications.put(a.userId, a);
        }
        for (Seed.SeedOffer s : studio.offers) {
            Offer o = newOffer(campaigns.get(s.campaign), named(s.user).id, campaigns.get(s.campaign).start);
            o.state = s.state;
        }
        for (Seed.SeedExecution s : studio.executions) {
            Offer offer = null;
            for (Offer o : offers.values()) {
                if (o.campaignId == s.campaign && o.userId.equals(named(s.user).id)) offer = o;
            }
            Execution e = new Execution();
            e.id = ++studioCounter;
            e.offerId = offer != null ? offer.id : -1;
            e.campaignId = s.campaign;
            e.userId = named(s.user).id;
            e.state = s.state;
            e.start = now - s.daysAgo * DAY;
            e.end = e.start + DAY;
            e.lastEventTs = e.end;
            executions.put(e.id, e);
        }
        for (Application a : applications.values()) {
            if ("ACCEPTED".equals(a.state)) offerCampaignsTo(a.userId);
        }
    }

    private User named(String username) {
        User u = byUsername(username);
        if (u == null) throw new IllegalStateException("seed names unknown user " + username);
        return u;
    }

    private Room room(String id) {
        return rooms.computeIfAbsent(id, k -> {
            Room r = new Room();
            r.id = k;
            return r;
        });
    }

    synchronized String newId() {
        return String.format("5d%022x", ++idCounter);
    }

    synchronized String token(String prefix) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- users

    synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    synchronized User byUsername(String username) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username)) return u;
        }
        return null;
    }

    synchronized User byObjev(String objevId) {
        for (User u : users.values()) {
            if (u.objevId.equals(objevId)) return u;
        }
        return null;
    }

    /** The user a request's Bearer token was granted to, or null (no token, unknown or expired). */
    synchronized User userForToken(String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) return null;
        Grant g = accessTokens.get(accessToken);
        if (g == null || g.kind != Grant.Kind.LOGIN || g.expiresAt < System.currentTimeMillis()) return null;
        return users.get(g.userId);
    }

    synchronized boolean isFollowing(String followerId, String followeeId) {
        Map<String, Follow> f = following.get(followerId);
        return f != null && f.containsKey(followeeId);
    }

    synchronized Follow followOf(String followerId, String followeeId) {
        Map<String, Follow> f = following.get(followerId);
        return f == null ? null : f.get(followeeId);
    }

    synchronized boolean follow(User follower, User followee, long when, boolean notify) {
        if (follower.id.equals(followee.id)) return false;
        LinkedHashMap<String, Follow> f = following.computeIfAbsent(follower.id, k -> new LinkedHashMap<>());
        if (f.containsKey(followee.id)) return true;
        f.put(followee.id, new Follow(when, notify));
        return true;
    }

    synchronized boolean unfollow(User follower, User followee) {
        Map<String, Follow> f = following.get(follower.id);
        return f != null && f.remove(followee.id) != null;
    }

    /** Users that userId follows, the latest follow first. */
    synchronized List<User> followingOf(String userId) {
        List<Map.Entry<String, Follow>> entries = new ArrayList<>(following.getOrDefault(userId, new LinkedHashMap<>()).entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue().since, a.getValue().since));
        List<User> out = new ArrayList<>();
        for (Map.Entry<String, Follow> e : entries) {
            if (users.containsKey(e.getKey())) out.add(users.get(e.getKey()));
        }
        return out;
    }

    /** Users that follow userId, the latest follow first. */
    synchronized List<User> followersOf(String userId) {
        List<User> out = new ArrayList<>();
        List<Long> when = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, Follow>> e : following.entrySet()) {
            Follow f = e.getValue().get(userId);
            if (f == null || !users.containsKey(e.getKey())) continue;
            int i = 0;
            while (i < when.size() && when.get(i) >= f.since) i++;
            when.add(i, f.since);
            out.add(i, users.get(e.getKey()));
        }
        return out;
    }

    /** Friends are users who follow each other. */
    synchronized List<User> friendsOf(String userId) {
        List<User> out = new ArrayList<>();
        for (User u : followingOf(userId)) {
            if (isFollowing(u.id, userId)) out.add(u);
        }
        return out;
    }

    // ---------------------------------------------------------------- games and broadcasts

    synchronized Game game(String id) {
        return id == null ? null : games.get(id);
    }

    synchronized Broadcast broadcast(String id) {
        Broadcast b = id == null ? null : broadcasts.get(id);
        return b == null || b.deleted ? null : b;
    }

    /** Every broadcast that is not deleted: live ones first, each group newest first. */
    synchronized List<Broadcast> visibleBroadcasts() {
        List<Broadcast> out = new ArrayList<>();
        for (Broadcast b : broadcasts.values()) {
            if (!b.deleted) out.add(b);
        }
        out.sort((a, b) -> a.live != b.live ? (a.live ? -1 : 1) : Long.compare(b.start, a.start));
        return out;
    }

    synchronized int broadcastCount(String userId) {
        int n = 0;
        for (Broadcast b : broadcasts.values()) {
            if (!b.deleted && b.userId.equals(userId)) n++;
        }
        return n;
    }

    synchronized int gameBroadcastCount(String gameId) {
        int n = 0;
        for (Broadcast b : broadcasts.values()) {
            if (!b.deleted && gameId.equals(b.gameId)) n++;
        }
        return n;
    }

    synchronized Broadcast liveBroadcastOf(String userId) {
        for (Broadcast b : broadcasts.values()) {
            if (!b.deleted && b.live && b.userId.equals(userId)) return b;
        }
        return null;
    }

    /** Popularity: current viewers weigh most, then likes, then views. */
    static int score(Broadcast b) {
        return b.viewers * 100 + b.likers.size() * 10 + b.totalViews;
    }

    synchronized int likeCount(String userId) {
        int n = 0;
        for (Broadcast b : broadcasts.values()) {
            if (!b.deleted && b.userId.equals(userId)) n += b.likers.size();
        }
        return n;
    }

    synchronized int viewCount(String userId) {
        int n = 0;
        for (Broadcast b : broadcasts.values()) {
            if (!b.deleted && b.userId.equals(userId)) n += b.totalViews;
        }
        return n;
    }

    synchronized boolean like(User user, Broadcast b, long when) {
        if (!b.likers.add(user.id)) return false;
        likesByUser.computeIfAbsent(user.id, k -> new LinkedHashMap<>()).put(b.id, when);
        changed(b);
        return true;
    }

    synchronized boolean unlike(User user, Broadcast b) {
        if (!b.likers.remove(user.id)) return false;
        Map<String, Long> liked = likesByUser.get(user.id);
        if (liked != null) liked.remove(b.id);
        changed(b);
        return true;
    }

    /** The broadcasts userId liked, the latest like first. */
    synchronized List<Broadcast> likedBy(String userId) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(likesByUser.getOrDefault(userId, new LinkedHashMap<>()).entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Broadcast> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : entries) {
            Broadcast b = broadcast(e.getKey());
            if (b != null) out.add(b);
        }
        return out;
    }

    synchronized void viewerJoined(Broadcast b) {
        b.viewers++;
        b.totalViews++;
        changed(b);
    }

    synchronized void viewerLeft(Broadcast b) {
        if (b.viewers > 0) b.viewers--;
        changed(b);
    }

    synchronized Broadcast stage(User user, String title, String description, String gameId, boolean mature,
                                 List<String> destinations, String facebookPageId, long executionId) {
        Broadcast previous = liveBroadcastOf(user.id);
        if (previous != null) end(previous);
        Broadcast b = new Broadcast();
        b.id = newId();
        b.userId = user.id;
        b.gameId = gameId;
        b.title = title;
        b.description = Strings.nullToEmpty(description);
        b.mature = mature;
        b.live = true;
        b.start = System.currentTimeMillis();
        b.width = 1280;
        b.height = 720;
        b.destinations.addAll(destinations);
        b.facebookPageId = facebookPageId;
        b.executionId = executionId;
        broadcasts.put(b.id, b);
        if (executionId > -1) {
            Execution e = executions.get(executionId);
            e.state = "IN PROGRESS";
            e.lastEventTs = b.start;
        }
        changed(b);
        return b;
    }

    synchronized void end(Broadcast b) {
        if (!b.live) return;
        b.live = false;
        b.end = System.currentTimeMillis();
        b.viewers = 0;
        if (b.executionId > -1) {
            Execution e = executions.get(b.executionId);
            if (e != null && "IN PROGRESS".equals(e.state)) {
                e.state = "PENDING APPROVAL";
                e.lastEventTs = b.end;
            }
        }
        changed(b);
    }

    synchronized void delete(Broadcast b) {
        end(b);
        b.deleted = true;
    }

    private void changed(Broadcast b) {
        for (Listener l : listeners) l.broadcastChanged(b);
    }

    // ---------------------------------------------------------------- OAuth

    synchronized AuthCode newCode(String userId, String intent, String realm, String clientId, String redirectUri,
                                  String challenge, String challengeMethod) {
        AuthCode c = new AuthCode();
        c.code = token("code-");
        c.userId = userId;
        c.intent = intent;
        c.realm = realm;
        c.clientId = clientId;
        c.redirectUri = redirectUri;
        c.challenge = challenge;
        c.challengeMethod = challengeMethod;
        c.expiresAt = System.currentTimeMillis() + 10 * MINUTE;
        codes.put(c.code, c);
        return c;
    }

    synchronized Grant grant(Grant.Kind kind, String userId, String realm, String realmUserId) {
        Grant g = new Grant();
        g.kind = kind;
        g.userId = userId;
        g.accessToken = token(kind == Grant.Kind.LOGIN ? "at-" : "id-");
        g.refreshToken = token("rt-");
        g.expiresAt = System.currentTimeMillis() + tokenMillis;
        g.realm = realm;
        g.realmUserId = realmUserId;
        accessTokens.put(g.accessToken, g);
        refreshTokens.put(g.refreshToken, g);
        return g;
    }

    /** A new access token for the grant; the refresh token stays. */
    synchronized Grant refresh(Grant g) {
        accessTokens.remove(g.accessToken);
        g.accessToken = token(g.kind == Grant.Kind.LOGIN ? "at-" : "id-");
        g.expiresAt = System.currentTimeMillis() + tokenMillis;
        accessTokens.put(g.accessToken, g);
        return g;
    }

    synchronized void revoke(Grant g) {
        accessTokens.remove(g.accessToken);
        refreshTokens.remove(g.refreshToken);
    }

    // ---------------------------------------------------------------- platforms

    synchronized RealmInfo realmInfo(String realm) {
        for (RealmInfo r : realms) {
            if (r.realm.equals(realm)) return r;
        }
        return null;
    }

    /** The platform accounts linked to userId, in link order. */
    synchronized List<RealmAccount> linkedAccounts(String userId) {
        List<RealmAccount> out = new ArrayList<>();
        for (RealmAccount a : realmAccounts) {
            if (userId.equals(a.linkedTo)) out.add(a);
        }
        return out;
    }

    synchronized RealmAccount linkedAccount(String userId, String realm) {
        for (RealmAccount a : realmAccounts) {
            if (userId.equals(a.linkedTo) && a.realm.equals(realm)) return a;
        }
        return null;
    }

    /** The account the platform knows for userId: the seeded one, else a new one in their name. */
    synchronized RealmAccount platformAccount(User user, String realm) {
        for (RealmAccount a : realmAccounts) {
            if (a.ownerId.equals(user.id) && a.realm.equals(realm)) return a;
        }
        RealmAccount a = new RealmAccount();
        a.ownerId = user.id;
        a.realm = realm;
        a.realmUserId = realm + "-" + user.username + "-" + Long.toHexString(++idCounter);
        a.name = user.username;
        RealmInfo info = realmInfo(realm);
        a.scopes = info != null ? new ArrayList<>(info.scopes) : new ArrayList<>();
        a.valid = true;
        a.liveStreamingEnabled = true;
        realmAccounts.add(a);
        return a;
    }

    synchronized RealmAccount accountById(String realm, String realmUserId) {
        for (RealmAccount a : realmAccounts) {
            if (a.realm.equals(realm) && a.realmUserId.equals(realmUserId)) return a;
        }
        return null;
    }

    /** True when userId has a valid account linked on a platform one can sign in with. */
    synchronized boolean hasLinkedPlatform(String userId) {
        for (RealmAccount a : linkedAccounts(userId)) {
            RealmInfo info = realmInfo(a.realm);
            if (a.valid && info != null && info.authable && !"mirevio".equals(a.realm)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- chat

    synchronized Room chatRoom(String id) {
        return id == null ? null : rooms.get(id);
    }

    synchronized ChatEvent addMessageEvent(Room room, User sender, String text, String contentType, String parent, long when) {
        ChatEvent e = new ChatEvent();
        e.eventId = ++eventCounter;
        e.type = "AddMessage";
        e.messageId = "m" + e.eventId;
        e.senderId = sender.objevId;
        e.roomId = room.id;
        e.contentType = contentType;
        e.text = text;
        e.parentEventId = parent;
        e.timestamp = when;
        room.events.add(e);
        room.lastPost.put(sender.objevId, when);
        return e;
    }

    synchronized ChatEvent updateMessageEvent(Room room, ChatEvent original, User editor, String text, String parent) {
        ChatEvent e = new ChatEvent();
        e.eventId = ++eventCounter;
        e.type = "UpdateMessage";
        e.messageId = original.messageId;
        e.senderId = editor.objevId;
        e.roomId = room.id;
        e.contentType = original.contentType;
        e.text = text;
        e.parentEventId = parent;
        e.timestamp = System.currentTimeMillis();
        room.events.add(e);
        return e;
    }

    synchronized ChatEvent message(Room room, String messageId) {
        for (ChatEvent e : room.events) {
            if ("AddMessage".equals(e.type) && e.messageId.equals(messageId)) return e;
        }
        return null;
    }

    synchronized Presence presence(Room room, User user, boolean enter) {
        Presence p = new Presence();
        p.eventId = "presence/" + (++eventCounter);
        p.userId = user.objevId;
        p.roomId = room.id;
        p.timestamp = System.currentTimeMillis();
        p.enter = enter;
        if (enter) {
            room.present.remove(user.objevId);
            room.present.put(user.objevId, p);
        } else {
            room.present.remove(user.objevId);
        }
        return p;
    }

    /** Memberships of a room that exist and have not expired. */
    synchronized List<Membership> memberships(Room room) {
        List<Membership> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Membership m : room.memberships) {
            if (m.exists && (m.expires == 0 || m.expires > now)) out.add(m);
        }
        return out;
    }

    /** The roles userObjev holds in the room: owner, its memberships and the global ones. */
    synchronized Set<String> roles(Room room, String userObjev) {
        Set<String> roles = new LinkedHashSet<>();
        User owner = user(room.ownerId);
        if (owner != null && !room.whisper && owner.objevId.equals(userObjev)) roles.add("owner");
        for (Membership m : memberships(room)) {
            if (m.userId.equals(userObjev)) roles.add(m.role);
        }
        if (!room.id.equals(GLOBAL_ROOM)) {
            for (Membership m : memberships(rooms.get(GLOBAL_ROOM))) {
                if (m.userId.equals(userObjev)) roles.add(m.role);
            }
        }
        return roles;
    }

    /** Rank as the app's Role has it: 2 for admins, global moderators and owners, 1 for moderators. */
    static int rank(Set<String> roles) {
        int rank = 0;
        for (String r : roles) {
            if (r.equals("globalAdmin") || r.equals("globalModerator") || r.equals("owner") || r.equals("owner_muted")) {
                rank = Math.max(rank, 2);
            } else if (r.equals("moderator") || r.equals("donator")) {
                rank = Math.max(rank, 1);
            }
        }
        return rank;
    }

    /** True when the roles carry a permission for the action (in the room or globally). */
    synchronized boolean allows(Room room, Set<String> roles, String action) {
        List<Permission> perms = new ArrayList<>(room.permissions);
        if (!room.id.equals(GLOBAL_ROOM)) perms.addAll(rooms.get(GLOBAL_ROOM).permissions);
        for (Permission p : perms) {
            if (p.exists && roles.contains(p.role) && (p.action.equals(action) || p.action.equals("_"))) return true;
        }
        return false;
    }

    synchronized Membership setMembership(Room room, String userObjev, String role, boolean exists, long expires,
                                          String creatorObjev, String parentId) {
        Membership m = new Membership();
        m.eventId = "membership/" + (++eventCounter);
        m.objectId = room.id;
        m.role = role;
        m.userId = userObjev;
        m.creatorId = creatorObjev;
        m.parentId = parentId;
        m.expires = expires;
        m.exists = exists;
        room.memberships.removeIf(x -> x.userId.equals(userObjev) && x.role.equals(role));
        room.memberships.add(m);
        return m;
    }

    synchronized Permission setPermission(Room room, String action, String role, boolean exists, String creatorObjev) {
        Permission p = new Permission();
        p.eventId = "permission/" + (++eventCounter);
        p.objectId = room.id;
        p.creatorId = creatorObjev;
        p.role = role;
        p.action = action;
        p.exists = exists;
        p.basic = exists;
        room.permissions.removeIf(x -> x.role.equals(role) && x.action.equals(action));
        room.permissions.add(p);
        if ("slow_mode".equals(role) && "add_msg".equals(action)) room.slowMode = exists;
        return p;
    }

    synchronized Relationship setRelationship(String id1, String name, String id2, boolean exists, String creator) {
        List<Relationship> list = relationships.computeIfAbsent(id1, k -> new ArrayList<>());
        list.removeIf(r -> r.name.equals(name) && r.objectId2.equals(id2));
        Relationship r = new Relationship();
        r.eventId = "relationship/" + (++eventCounter);
        r.objectId1 = id1;
        r.name = name;
        r.objectId2 = id2;
        r.exists = exists;
        r.creatorId = creator;
        list.add(r);
        return r;
    }

    synchronized List<Relationship> relationshipsOf(String id1) {
        return new ArrayList<>(relationships.getOrDefault(id1, Collections.emptyList()));
    }

    synchronized boolean ignores(String id1, String id2) {
        for (Relationship r : relationships.getOrDefault(id1, Collections.emptyList())) {
            if (r.exists && r.name.equals("ignore") && r.objectId2.equals(id2)) return true;
        }
        return false;
    }

    void publish(String topic, String version, JsonElement json, JsonObject hydrations) {
        for (Listener l : listeners) l.article(topic, version, json, hydrations);
    }

    // ---------------------------------------------------------------- studio

    synchronized String importStudioUser(String refreshToken) {
        Grant g = refreshTokens.get(refreshToken);
        if (g == null || g.kind != Grant.Kind.LOGIN) return null;
        String token = token("st-");
        studioTokens.put(token, g.userId);
        return token;
    }

    synchronized User studioUser(String studioToken) {
        return studioToken == null ? null : user(studioTokens.get(studioToken));
    }

    /**
     * The rules EligibilityViewModel and EligibilityStatusFragment imply: under 13 is rejected
     * (reason under13), a country outside the eligible list is rejected (reason country), 13 to 17
     * waits for a parent (PENDING MINOR APPROVAL), adults wait for review (PENDING REVIEW).
     */
    synchronized Application apply(User user, String email, String country, boolean newsletter, boolean over13, boolean over18) {
        Application a = new Application();
        a.id = ++studioCounter;
        a.userId = user.id;
        a.email = email;
        a.country = country;
        a.newsletter = newsletter;
        a.over13 = over13;
        a.over18 = over13 && over18;
        a.lastEventTs = System.currentTimeMillis();
        if (!a.over13) {
            a.state = "REJECTED";
            a.reason = "under13";
        } else if (!eligibleCountries.contains(country)) {
            a.state = "REJECTED";
            a.reason = "country";
        } else if (!a.over18) {
            a.state = "PENDING MINOR APPROVAL";
        } else {
            a.state = "PENDING REVIEW";
        }
        applications.put(user.id, a);
        return a;
    }

    /**
     * The application as read now. The read that answers the application form shows it pending;
     * on later reads the review has happened: a pending adult with a linked platform is accepted
     * (the pending screen sends the user to link one), and is then offered the open campaigns.
     */
    synchronized Application readApplication(User user) {
        Application a = applications.get(user.id);
        if (a == null) return null;
        a.readsSinceApply++;
        if ("PENDING REVIEW".equals(a.state) && a.readsSinceApply > 1 && hasLinkedPlatform(user.id)) {
            a.state = "ACCEPTED";
            a.lastEventTs = System.currentTimeMillis();
            offerCampaignsTo(user.id);
        }
        return a;
    }

    synchronized boolean isAccepted(User user) {
        Application a = applications.get(user.id);
        return a != null && "ACCEPTED".equals(a.state);
    }

    private void offerCampaignsTo(String userId) {
        for (Campaign c : campaigns.values()) {
            if (!c.offerToAccepted || !"LIVE".equals(c.state)) continue;
            boolean has = false;
            for (Offer o : offers.values()) {
                if (o.userId.equals(userId) && o.campaignId == c.id) has = true;
            }
            if (!has) newOffer(c, userId, System.currentTimeMillis()).state = "LIVE";
        }
    }

    private Offer newOffer(Campaign c, String userId, long when) {
        Offer o = new Offer();
        o.id = ++studioCounter;
        o.campaignId = c.id;
        o.userId = userId;
        o.value = c.offerValue;
        o.start = c.start;
        o.end = c.end;
        o.executionLimit = c.executionLimit;
        o.lastEventTs = when;
        offers.put(o.id, o);
        return o;
    }

    synchronized List<Offer> offersOf(String userId) {
        List<Offer> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Offer o : offers.values()) {
            if (!o.userId.equals(userId)) continue;
            if (("LIVE".equals(o.state) || "EXHAUSTED".equals(o.state)) && o.end < now) {
                o.state = "EXPIRED";
                o.lastEventTs = o.end;
            }
            out.add(o);
        }
        return out;
    }

    synchronized List<Execution> executionsOf(String userId) {
        List<Execution> out = new ArrayList<>();
        for (Execution e : executions.values()) {
            if (e.userId.equals(userId)) out.add(e);
        }
        return out;
    }

    synchronized int executionCount(Offer o) {
        int n = 0;
        for (Execution e : executions.values()) {
            if (e.offerId == o.id) n++;
        }
        return n;
    }

    /** Accepting a live offer makes an execution; an offer used up to its limit is EXHAUSTED. */
    synchronized Execution accept(Offer o) {
        Execution e = new Execution();
        e.id = ++studioCounter;
        e.offerId = o.id;
        e.campaignId = o.campaignId;
        e.userId = o.userId;
        e.state = "LIVE";
        e.start = System.currentTimeMillis();
        e.end = o.end;
        e.lastEventTs = e.start;
        executions.put(e.id, e);
        o.lastEventTs = e.start;
        if (o.executionLimit != null && executionCount(o) >= o.executionLimit) o.state = "EXHAUSTED";
        return e;
    }
}
