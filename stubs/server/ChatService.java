/*
 * Routes chat requests by path shape and method, finds the caller from the bearer token through
 * store.userForToken, and reads or changes the rooms, memberships, permissions and relationships
 * held in Store. Most changes that succeed are also handed to store.publish on a topic named by
 * kind plus room or user id, so subscribers get the same entry the HTTP reply carries. Role checks
 * go through store.roles and Store.rank, and rank 0 both bars base-permission changes and subjects
 * posts to slow mode. Timed mutes are ended by one daemon thread that runs expire after the
 * duration. expire locks store and does nothing if the membership has left room.memberships or no
 * longer exists, and shutdown stops that thread so pending expiries never run.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's servers (see StandIn): the chat service under /api/ of
 * api.streamhost.example (chat/network/ChatAPI through ChatNetwork) and api.streamhub.example
 * (data/api/ChatApi): messages, presence, moderation (memberships and base permissions), user
 * attributes and ignores. Object ids are "kind/key" ("chatroom/2002", "user/1001") and come raw in
 * the path. Every change is also published to the pubsub topics Chatroom subscribes to.
 */
final class ChatService {

    private final Store store;
    private final Views views;
    private final ScheduledExecutorService expiry;

    ChatService(Store store, Views views) {
        this.store = store;
        this.views = views;
        this.expiry = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "standin-chat-expiry");
            t.setDaemon(true);
            return t;
        });
    }

    void shutdown() {
        expiry.shutdownNow();
    }

    Http.Response handle(Http.Request req) {
        Store.User me = store.userForToken(req.bearer());
        List<String> s = req.segments.subList(1, req.segments.size());
        String m = req.method;
        int n = s.size();
        if (n >= 2 && s.get(0).equals("objev")) {
            if (n == 2 && s.get(1).equals("attributes") && m.equals("GET")) return attributes(req.param("q"));
            if (n == 2 && s.get(1).equals("relationships") && m.equals("GET")) return relationships(req.param("q"));
            if (n == 7 && s.get(1).equals("relationship") && (m.equals("PUT") || m.equals("DELETE"))) {
                return relationship(id(s, 2), s.get(4), id(s, 5), m.equals("PUT"), me);
            }
            return Http.notFound(req);
        }
        if (n >= 2 && s.get(0).equals("auth")) {
            if (n == 4 && s.get(1).equals("info") && m.equals("GET")) return authInfo(id(s, 2));
            if (n == 7 && s.get(1).equals("membership") && (m.equals("PUT") || m.equals("DELETE"))) {
                return membership(id(s, 2), s.get(4), id(s, 5), m.equals("PUT"), req, me);
            }
            if (n == 7 && s.get(1).equals("base") && s.get(2).equals("permission") && (m.equals("PUT") || m.equals("DELETE"))) {
                return permission(id(s, 3), s.get(5), s.get(6), m.equals("PUT"), me);
            }
            return Http.notFound(req);
        }
        if (n == 3) {
            Store.Room room = store.chatRoom(id(s, 0));
            if (room == null) return Http.error(404, "no chatroom " + id(s, 0));
            switch (s.get(2)) {
                case "chatmessage":
                    if (m.equals("GET")) return messages(room, req, me);
                    if (m.equals("POST")) return send(room, req, me);
                    break;
                case "presence":
                    if (m.equals("GET")) return presences(room, req);
                    if (m.equals("PUT")) return join(room, me);
                    if (m.equals("DELETE")) return leave(room, me);
                    break;
                case "bulkpresence":
                    if (m.equals("GET")) return bulkPresence(room, req.query.getOrDefault("uid", Collections.emptyList()));
                    break;
                default:
                    if (m.equals("PUT")) return update(room, s.get(2), req, me);
                    break;
            }
        }
        return Http.notFound(req);
    }

    private static String id(List<String> s, int i) {
        return s.get(i) + "/" + s.get(i + 1);
    }

    // ---------------------------------------------------------------- messages

    /** Only its owner reads a whisper room. */
    private Http.Response messages(Store.Room room, Http.Request req, Store.User me) {
        if (room.whisper && (me == null || !me.id.equals(room.ownerId))) {
            return me == null ? Http.unauthorized() : Http.error(403, "not your whisper room");
        }
        int size = Http.intOr(req.param("pageSize"), 50);
        int index = Http.intOr(req.param("pageIndex"), 0);
        List<Store.ChatEvent> all = room.events;
        // page 0 is the newest pageSize events; each page is sent oldest first
        int to = Math.max(0, all.size() - index * size);
        int from = Math.max(0, to - size);
        JsonArray entries = new JsonArray();
        Set<String> senders = new LinkedHashSet<>();
        for (Store.ChatEvent e : all.subList(from, to)) {
            entries.add(Views.messageEntry(e));
            senders.add(e.senderId);
        }
        return Http.ok(Views.chatResult(views.chatArray(entries, all.size(), senders)));
    }

    /**
     * Posting needs a signed-in user who is present in the room (409 otherwise, and the app joins
     * and sends again), not banned or muted (403) and, in slow mode, not posting again within the
     * slow-mode interval unless a moderator or the owner (420). Anyone verified may whisper.
     */
    private Http.Response send(Store.Room room, Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        String text = req.param("message_text");
        if (text == null) return Http.error(400, "message_text missing");
        String contentType = req.param("content_type");
        Set<String> roles = store.roles(room, me.objevId);
        if (room.whisper) {
            if (me.verifiedAt == null) return Http.error(403, "verify your account to whisper");
        } else {
            if (roles.contains("banned")) return Http.error(403, "you are banned from this chat");
            if (roles.contains("muted") || roles.contains("owner_muted")) return Http.error(403, "you are muted in this chat");
            if (!room.present.containsKey(me.objevId)) return Http.error(409, "join the chatroom first");
            Long last = room.lastPost.get(me.objevId);
            if (room.slowMode && Store.rank(roles) == 0 && last != null
                && System.currentTimeMillis() - last < store.slowModeMillis) {
                return Http.error(420, "slow mode: wait before sending again");
            }
        }
        Store.ChatEvent e = store.addMessageEvent(room, me, text, contentType, req.param("parent_event_id"), System.currentTimeMillis());
        publishMessage(e);
        return Http.ok(Views.chatResult(Views.chatMessage(e)));
    }

    /** Its sender may change a message, and a moderator or the owner may hide it (update_msg). */
    private Http.Response update(Store.Room room, String messageId, Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        Store.ChatEvent original = store.message(room, messageId);
        if (original == null) return Http.error(404, "no message " + messageId);
        Set<String> roles = store.roles(room, me.objevId);
        if (!original.senderId.equals(me.objevId) && !store.allows(room, roles, "update_msg")) {
            return Http.error(403, "you may not change this message");
        }
        String text = req.param("message_text");
        Store.ChatEvent e = store.updateMessageEvent(room, original, me, text == null ? "" : text, req.param("parent_event_id"));
        publishMessage(e);
        return Http.ok(Views.chatResult(Views.chatMessage(e)));
    }

    private void publishMessage(Store.ChatEvent e) {
        Store.User sender = store.byObjev(e.senderId);
        store.publish("message/" + e.roomId, Long.toString(e.eventId), Views.messageEntry(e),
            views.hydrations(Collections.singleton(sender.objevId)));
    }

    // ---------------------------------------------------------------- presence

    private Http.Response join(Store.Room room, Store.User me) {
        if (me == null) return Http.unauthorized();
        if (store.roles(room, me.objevId).contains("banned")) return Http.error(403, "you are banned from this chat");
        Store.Presence p = store.presence(room, me, true);
        JsonObject entry = Views.presenceEntry(p);
        store.publish("presence/" + room.id, p.eventId, entry, views.hydrations(Collections.singleton(me.objevId)));
        JsonArray entries = new JsonArray();
        entries.add(entry);
        return Http.ok(Views.chatResult(views.chatArray(entries, room.present.size(), Collections.singleton(me.objevId))));
    }

    private Http.Response leave(Store.Room room, Store.User me) {
        if (me == null) return Http.unauthorized();
        boolean was = room.present.containsKey(me.objevId);
        Store.Presence p = store.presence(room, me, false);
        if (was) {
            store.publish("presence/" + room.id, p.eventId, Views.presenceEntry(p), views.hydrations(Collections.singleton(me.objevId)));
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("topic", "presence/" + room.id);
        return Http.ok(Views.chatResult(topic));
    }

    /** The users present now, in the order they came, paged by pageNum and pageSize. */
    private Http.Response presences(Store.Room room, Http.Request req) {
        List<Store.Presence> all = new ArrayList<>(room.present.values());
        int size = Http.intOr(req.param("pageSize"), 100);
        List<Store.Presence> page = Http.page(all, Http.intOr(req.param("pageNum"), 0), size, true);
        JsonArray entries = new JsonArray();
        Set<String> users = new LinkedHashSet<>();
        for (Store.Presence p : page) {
            entries.add(Views.presenceEntry(p));
            users.add(p.userId);
        }
        return Http.ok(Views.chatResult(views.chatArray(entries, all.size(), users)));
    }

    /** success[i] tells whether uid[i] is present; ids that name no user are listed in failure. */
    private Http.Response bulkPresence(Store.Room room, List<String> uids) {
        JsonArray success = new JsonArray();
        JsonArray failure = new JsonArray();
        for (String uid : uids) {
            boolean known = store.byObjev(uid) != null;
            success.add(known && room.present.containsKey(uid));
            if (!known) failure.add(uid);
        }
        JsonObject o = new JsonObject();
        o.add("success", success);
        o.add("failure", failure);
        return Http.ok(Views.chatResult(o));
    }

    // ---------------------------------------------------------------- moderation

    private Http.Response authInfo(String objectId) {
        Store.Room room = store.chatRoom(objectId);
        if (room == null) return Http.error(404, "no chatroom " + objectId);
        JsonArray members = new JsonArray();
        Store.User owner = store.user(room.ownerId);
        if (owner != null && !room.whisper) {
            Store.Membership ownership = new Store.Membership();
            ownership.objectId = room.id;
            ownership.role = "owner";
            ownership.userId = owner.objevId;
            ownership.exists = true;
            members.add(Views.membership(ownership));
        }
        for (Store.Membership ms : store.memberships(room)) members.add(Views.membership(ms));
        JsonArray permissions = new JsonArray();
        for (Store.Permission p : room.permissions) {
            if (p.exists) permissions.add(Views.permission(p));
        }
        JsonObject info = new JsonObject();
        info.add("objectMembers", members);
        info.add("objectPermissions", permissions);
        return Http.ok(Views.authResult(info));
    }

    /**
     * Moderator changes are the owner's or a global moderator's; mute and ban need a role that
     * allows the action and ranks above the target's, as ModerationAggregator checks on the app's
     * side. A mute with a duration (in milliseconds, as the app sends it) ends by itself.
     */
    private Http.Response membership(String userObjev, String role, String objectId, boolean add, Http.Request req, Store.User me) {
        if (me == null) return Http.unauthorized();
        Store.Room room = store.chatRoom(objectId);
        if (room == null) return Http.error(404, "no chatroom " + objectId);
        Store.User target = store.byObjev(userObjev);
        if (target == null) return Http.error(404, "no user " + userObjev);
        Set<String> mine = store.roles(room, me.objevId);
        Set<String> theirs = store.roles(room, userObjev);
        String action;
        switch (role) {
            case "moderator":
                action = add ? "mod" : "unmod";
                break;
            case "muted":
            case "owner_muted":
                action = add ? "mute" : "unmute";
                break;
            case "banned":
                action = add ? "ban" : "unban";
                break;
            default:
                return Http.error(400, "role " + role + " cannot be given here");
        }
        boolean global = mine.contains("globalAdmin") || mine.contains("globalModerator");
        boolean allowed;
        if (role.equals("moderator")) {
            allowed = mine.contains("owner") || global;
        } else if (role.equals("owner_muted")) {
            allowed = global;
        } else {
            allowed = store.allows(room, mine, action) && Store.rank(mine) > Store.rank(theirs);
        }
        if (!allowed) return Http.error(403, "you may not " + action + " " + target.username + " here");
        long duration = Http.longOr(req.param("duration"), 0);
        long expires = add && duration > 0 ? System.currentTimeMillis() + duration : 0;
        Store.Membership ms = store.setMembership(room, userObjev, role, add, expires, me.objevId, req.param("parentId"));
        store.publish("userMembershipChange/" + room.id, ms.eventId, Views.membership(ms), null);
        if (add && role.equals("banned")) {
            Store.Presence p = store.presence(room, target, false);
            store.publish("presence/" + room.id, p.eventId, Views.presenceEntry(p), views.hydrations(Collections.singleton(userObjev)));
        }
        if (expires > 0) {
            Store.Membership timed = ms;
            expiry.schedule(() -> expire(room, timed), duration, TimeUnit.MILLISECONDS);
        }
        JsonObject event = new JsonObject();
        event.addProperty("eventId", ms.eventId);
        return Http.ok(Views.authResult(event));
    }

    private void expire(Store.Room room, Store.Membership timed) {
        synchronized (store) {
            if (!room.memberships.contains(timed) || !timed.exists) return;
            Store.Membership ended = store.setMembership(room, timed.userId, timed.role, false, 0, timed.creatorId, timed.eventId);
            store.publish("userMembershipChange/" + room.id, ended.eventId, Views.membership(ended), null);
        }
    }

    /** Base permissions (slow mode is slow_mode on add_msg) are the owner's and moderators'. */
    private Http.Response permission(String objectId, String action, String role, boolean add, Store.User me) {
        if (me == null) return Http.unauthorized();
        Store.Room room = store.chatRoom(objectId);
        if (room == null) return Http.error(404, "no chatroom " + objectId);
        if (Store.rank(store.roles(room, me.objevId)) == 0) return Http.error(403, "only the owner and moderators change chat settings");
        Store.Permission p = store.setPermission(room, action, role, add, me.objevId);
        store.publish("permissionChange/" + room.id, p.eventId, Views.permission(p), null);
        JsonObject event = new JsonObject();
        event.addProperty("eventId", p.eventId);
        return Http.ok(Views.authResult(event));
    }

    // ---------------------------------------------------------------- objects

    /** q is "id=a,id=b,attribute=x,...,aggregateEntries=true"; one entry per id and attribute. */
    private Http.Response attributes(String q) {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String part : Http.csv(q)) {
            int eq = part.indexOf('=');
            if (eq < 0) continue;
            String key = part.substring(0, eq);
            String value = part.substring(eq + 1);
            if (key.equals("id")) ids.add(value);
            if (key.equals("attribute")) names.add(value);
        }
        JsonArray entries = new JsonArray();
        long eventId = 1;
        for (String id : ids) {
            Store.User u = store.byObjev(id);
            if (u == null) continue;
            Map<String, String> attrs = new LinkedHashMap<>();
            attrs.put("name", u.username);
            attrs.put("profileLogoSmall", u.profileLogoSmall);
            attrs.put("mongoid", u.id);
            attrs.put("mongoId", u.id);
            attrs.put("subtitle", u.subtitle);
            attrs.put("trustAllLinks", Boolean.toString(u.trustAllLinks));
            attrs.put("whisper_chatroom", u.whisperChatroom);
            attrs.put("userId", u.objevId);
            for (String name : names.isEmpty() ? new ArrayList<>(attrs.keySet()) : names) {
                if (attrs.containsKey(name)) entries.add(Views.attributeEntry(u.objevId, name, attrs.get(name), eventId++));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", entries.size());
        result.addProperty("version", Long.toString(System.currentTimeMillis()));
        result.add("entries", entries);
        return Http.ok(Views.chatResult(result));
    }

    /** q is "id1=user/..": every relationship that user has set, with its current existence. */
    private Http.Response relationships(String q) {
        String id1 = null;
        for (String part : Http.csv(q)) {
            if (part.startsWith("id1=")) id1 = part.substring(4);
        }
        if (id1 == null) return Http.error(400, "q must name id1");
        JsonArray entries = new JsonArray();
        for (Store.Relationship r : store.relationshipsOf(id1)) entries.add(Views.relationshipEntry(r));
        JsonObject result = new JsonObject();
        result.addProperty("total", entries.size());
        result.addProperty("version", Long.toString(System.currentTimeMillis()));
        result.add("entries", entries);
        return Http.ok(Views.chatResult(result));
    }

    /** Users set their own relationships (ignore) only. */
    private Http.Response relationship(String id1, String name, String id2, boolean exists, Store.User me) {
        if (me == null) return Http.unauthorized();
        if (!me.objevId.equals(id1)) return Http.error(403, "you can only change your own relationships");
        if (store.byObjev(id2) == null) return Http.error(404, "no user " + id2);
        if (id1.equals(id2)) return Http.error(400, "you cannot " + name + " yourself");
        Store.Relationship r = store.setRelationship(id1, name, id2, exists, me.objevId);
        store.publish("relationship/" + id1, r.eventId, Views.relationshipEntry(r), null);
        return Http.ok(Views.chatResult(Views.relationship(r)));
    }
}
