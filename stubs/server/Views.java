/*
 * Builds Gson JSON objects from Store records for the server's replies, one method per record
 * type, with each list method calling the single-record method once per element. Instance methods
 * also read counts, follows, live broadcasts and linked accounts from the shared Store, while the
 * static methods use only their arguments. user() sends email, birthdate, age, hlsKey and
 * streamKey only when the viewer is that same user, and broadcast() nests the user, game, channel
 * and chat room objects built by the other methods. Times are written by iso() as UTC ISO-8601
 * strings, and zero or negative millis give an empty string.
 */
package server;

import com.google.common.base.Strings;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stand-in for the app's servers (see StandIn): the JSON the app reads, built from the store. The
 * names are those of the app's DTOs (@SerializedName, else the field name); fields that the
 * app's Kotlin models hold as non-null strings are never sent as null.
 */
final class Views {

    private final Store store;

    Views(Store store) {
        this.store = store;
    }

    static String iso(long millis) {
        if (millis <= 0) return "";
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String profileUrl(Store.User u) {
        return "https://www.streamhub.example/" + u.username;
    }

    // ---------------------------------------------------------------- users

    /** data.model.User, user.model.User and user.model.Me in one: public fields, and private ones for self. */
    JsonObject user(Store.User u, Store.User viewer) {
        boolean self = viewer != null && viewer.id.equals(u.id);
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("email", self ? Strings.nullToEmpty(u.email) : "");
        o.addProperty("birthdate", self ? Strings.nullToEmpty(u.birthdate) : "");
        o.addProperty("age", self ? age(u) : 0);
        o.addProperty("likeCount", store.likeCount(u.id));
        o.addProperty("broadcastCount", store.broadcastCount(u.id));
        o.addProperty("followingCount", store.followingOf(u.id).size());
        o.addProperty("followerCount", store.followersOf(u.id).size());
        o.addProperty("viewCount", store.viewCount(u.id));
        o.addProperty("verifiedAt", u.verifiedAt == null ? "" : iso(u.verifiedAt));
        o.addProperty("profileLogo", u.profileLogo);
        o.addProperty("profileLogoSmall", u.profileLogoSmall);
        o.addProperty("objevId", u.objevId);
        o.addProperty("accountCreation", iso(u.createdAt));
        o.addProperty("fb_connect", store.linkedAccount(u.id, "facebook") != null);
        o.addProperty("twitter_connect", store.linkedAccount(u.id, "twitter") != null);
        o.addProperty("trustAllLinks", u.trustAllLinks);
        o.addProperty("isPartner", u.partner);
        Store.Follow f = viewer == null ? null : store.followOf(viewer.id, u.id);
        o.addProperty("currentFollowed", f != null);
        o.addProperty("notifyEnabled", f != null && f.notify);
        o.addProperty("hideMature", u.hideMature);
        o.addProperty("enableDonations", u.donations);
        o.addProperty("isLive", store.liveBroadcastOf(u.id) != null);
        o.addProperty("hlsKey", self ? u.hlsKey : "");
        o.addProperty("streamKey", self ? u.streamKey : "");
        o.addProperty("url", profileUrl(u));
        o.addProperty("subtitle", u.subtitle);
        o.add("permissions", new JsonArray());
        o.add("primaryChannel", channel(u));
        o.addProperty("whisperChatroomObjectId", u.whisperChatroom);
        return o;
    }

    JsonArray users(Collection<Store.User> list, Store.User viewer) {
        JsonArray a = new JsonArray();
        for (Store.User u : list) a.add(user(u, viewer));
        return a;
    }

    static int age(Store.User u) {
        try {
            return Period.between(LocalDate.parse(u.birthdate), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The user's channel: network.dto.channel.Channel, channel2.Channel and MyChannel.ChannelData. */
    JsonObject channel(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.channelId);
        o.addProperty("chatroomObjectId", u.chatroom);
        o.addProperty("name", u.username);
        o.addProperty("description", u.description);
        o.addProperty("offlinePosterImage", u.offlinePosterImage);
        // "owner": the channel its user owns and broadcasts to (Channel.isOwnerChannel)
        o.addProperty("type", "owner");
        o.addProperty("url", profileUrl(u));
        return o;
    }

    /** UserChannel and user.model.MyChannel in one. */
    JsonObject myChannel(Store.User u) {
        JsonObject o = new JsonObject();
        o.add("channel", channel(u));
        o.addProperty("streamKey", u.streamKey);
        o.addProperty("chatroomObjectId", u.chatroom);
        return o;
    }

    // ---------------------------------------------------------------- games and broadcasts

    JsonObject game(Store.Game g) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("icon", g.icon);
        o.addProperty("itunesUrl", g.itunesUrl);
        o.addProperty("sort", g.sort);
        o.addProperty("enabled", g.enabled);
        o.addProperty("slug", g.slug);
        o.addProperty("bundle", g.bundle);
        o.addProperty("broadcastCount", store.gameBroadcastCount(g.id));
        o.addProperty("posterImage", g.posterImage);
        o.addProperty("url", "https://www.streamhub.example/games/" + g.slug);
        o.addProperty("updatedAt", iso(g.updatedAt));
        o.addProperty("lowerUrl", ("https://www.streamhub.example/games/" + g.slug).toLowerCase(Locale.US));
        o.addProperty("createdAt", iso(g.createdAt));
        o.addProperty("lowerName", g.name.toLowerCase(Locale.US));
        o.addProperty("androidPackageName", g.packageName);
        return o;
    }

    JsonArray games(Collection<Store.Game> list) {
        JsonArray a = new JsonArray();
        for (Store.Game g : list) a.add(game(g));
        return a;
    }

    /** network.dto.broadcast.Broadcast and broadcast.model.Broadcast in one. */
    JsonObject broadcast(Store.Broadcast b, Store.User viewer) {
        Store.User owner = store.user(b.userId);
        Store.Game game = store.game(b.gameId);
        JsonObject o = new JsonObject();
        o.addProperty("_id", b.id);
        o.addProperty("title", b.title);
        o.addProperty("description", b.description);
        o.addProperty("startDate", iso(b.start));
        o.addProperty("endDate", b.live ? "" : iso(b.end));
        o.addProperty("isLive", b.live);
        o.addProperty("regionName", b.region);
        o.addProperty("ingestIndex", b.ingestIndex);
        o.addProperty("totalViews", b.totalViews);
        o.addProperty("currentViewers", b.viewers);
        o.addProperty("likes", b.likers.size());
        o.addProperty("score", Store.score(b));
        o.addProperty("height", b.height);
        o.addProperty("width", b.width);
        o.addProperty("urlsCopied", b.urlsCopied);
        o.addProperty("hasCustomThumbnail", false);
        o.addProperty("currentLiked", viewer != null && b.likers.contains(viewer.id));
        o.addProperty("mature", b.mature);
        JsonArray formats = new JsonArray();
        formats.add("hls");
        if (!b.live) formats.add("mp4"); // MediaService serves the recording both ways
        o.add("storageFormats", formats);
        o.add("user", user(owner, viewer));
        o.add("game", game != null ? game(game) : null);
        o.add("channel", channel(owner));
        JsonObject chatroom = new JsonObject();
        chatroom.addProperty("_id", owner.id);
        chatroom.addProperty("chatRoom", owner.chatroom);
        chatroom.addProperty("chatroomObjectId", owner.chatroom);
        o.add("channelUser", chatroom);
        return o;
    }

    JsonArray broadcasts(List<Store.Broadcast> list, Store.User viewer) {
        JsonArray a = new JsonArray();
        for (Store.Broadcast b : list) a.add(broadcast(b, viewer));
        return a;
    }

    // ---------------------------------------------------------------- chat

    /** data.model.Hydration: what chat and friend lists show of a user. */
    JsonObject hydration(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.objevId);
        o.addProperty("name", u.username);
        o.addProperty("profileLogoSmall", u.profileLogoSmall);
        o.addProperty("mongoId", u.id);
        o.addProperty("subtitle", u.subtitle);
        o.addProperty("trustAllLinks", u.trustAllLinks);
        Store.Broadcast live = store.liveBroadcastOf(u.id);
        o.addProperty(".liveness.isLive", live != null);
        if (live != null) o.addProperty(".liveness.context", live.id);
        return o;
    }

    JsonObject hydrations(Collection<String> objevIds) {
        JsonObject o = new JsonObject();
        for (String id : objevIds) {
            Store.User u = store.byObjev(id);
            if (u != null) o.add(id, hydration(u));
        }
        return o;
    }

    /** chat.dto.message.ChatMessage. */
    static JsonObject chatMessage(Store.ChatEvent e) {
        JsonObject o = new JsonObject();
        o.addProperty("messageId", e.messageId);
        o.addProperty("senderId", e.senderId);
        o.addProperty("chatroomId", e.roomId);
        o.addProperty("eventType", e.type);
        o.addProperty("contentType", e.contentType == null ? "text/plain" : e.contentType);
        o.addProperty("text", e.text);
        o.addProperty("eventId", e.eventId);
        o.addProperty("parentEventId", e.parentEventId);
        o.addProperty("timestamp", e.timestamp);
        return o;
    }

    /** A ChatArrayResponseItem of a message: the same object as the "json" of a message article. */
    static JsonObject messageEntry(Store.ChatEvent e) {
        JsonObject activity = new JsonObject();
        activity.addProperty("chatroomMessageActivityType", e.type);
        activity.add("chatroomMessageActivityData", chatMessage(e));
        JsonObject data = new JsonObject();
        data.add("chatroomMessageActivity", activity);
        data.addProperty("chatroomMessageActivityType", e.type);
        JsonObject o = new JsonObject();
        o.addProperty("chatroomActivityType", "message");
        o.add("chatroomActivityData", data);
        return o;
    }

    /** A ChatArrayResponseItem of a presence: the same object as the "json" of a presence article. */
    static JsonObject presenceEntry(Store.Presence p) {
        JsonObject presence = new JsonObject();
        presence.addProperty("eventId", p.eventId);
        presence.addProperty("userId", p.userId);
        presence.addProperty("chatroomId", p.roomId);
        presence.addProperty("timestamp", p.timestamp);
        JsonObject activity = new JsonObject();
        activity.addProperty("chatroomPresenceActivityType", p.enter ? "Enter" : "Leave");
        activity.add("chatroomPresenceActivityData", presence);
        JsonObject data = new JsonObject();
        data.add("chatroomPresenceActivity", activity);
        JsonObject o = new JsonObject();
        o.addProperty("chatroomActivityType", "presence");
        o.add("chatroomActivityData", data);
        return o;
    }

    /** ChatArrayResponse: total, version, entries and the hydrations of the users they name. */
    JsonObject chatArray(JsonArray entries, int total, Set<String> userIds) {
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.addProperty("version", Long.toString(System.currentTimeMillis()));
        o.add("entries", entries);
        o.add("hydrations", hydrations(userIds));
        return o;
    }

    static JsonObject membership(Store.Membership m) {
        JsonObject o = new JsonObject();
        o.addProperty("objectId", m.objectId);
        o.addProperty("expires", m.expires > 0 ? iso(m.expires) : null);
        o.addProperty("role", m.role);
        o.addProperty("userId", m.userId);
        o.addProperty("creatorId", m.creatorId);
        o.addProperty("parentId", m.parentId);
        o.addProperty("exists", m.exists);
        return o;
    }

    static JsonObject permission(Store.Permission p) {
        JsonObject o = new JsonObject();
        o.addProperty("objectId", p.objectId);
        o.addProperty("creatorId", p.creatorId);
        o.addProperty("role", p.role);
        o.addProperty("action", p.action);
        o.addProperty("exists", p.exists);
        o.addProperty("basic", p.basic);
        return o;
    }

    static JsonObject relationship(Store.Relationship r) {
        JsonObject o = new JsonObject();
        o.addProperty("objectId1", r.objectId1);
        o.addProperty("relationshipName", r.name);
        o.addProperty("objectId2", r.objectId2);
        o.addProperty("relationshipExists", r.exists);
        o.addProperty("creatorId", r.creatorId);
        o.addProperty("eventId", r.eventId);
        return o;
    }

    /** An ObjectArrayResponseItem of a relationship: the same object as the "json" of a relationship article. */
    static JsonObject relationshipEntry(Store.Relationship r) {
        JsonObject data = new JsonObject();
        data.add("objectRelationshipActivity", relationship(r));
        JsonObject o = new JsonObject();
        o.addProperty("objectActivityType", "relationship");
        o.add("objectActivityData", data);
        return o;
    }

    static JsonObject attributeEntry(String objectId, String name, String value, long eventId) {
        JsonObject attr = new JsonObject();
        attr.addProperty("attributeName", name);
        attr.addProperty("attributeValue", value);
        attr.addProperty("objectId", objectId);
        attr.addProperty("attributeExists", true);
        attr.addProperty("timestamp", System.currentTimeMillis());
        attr.addProperty("creatorId", objectId);
        attr.addProperty("eventId", eventId);
        JsonObject data = new JsonObject();
        data.add("objectAttributeActivity", attr);
        JsonObject o = new JsonObject();
        o.addProperty("objectActivityType", "attribute");
        o.add("objectActivityData", data);
        return o;
    }

    /** chat BaseResponse: {"message":..., "result":...}. */
    static JsonObject chatResult(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("message", "OK");
        o.add("result", result);
        return o;
    }

    /** AuthResponseBody of AuthResponse: {"response":{"data":...}}. */
    static JsonObject authResult(JsonElement data) {
        JsonObject inner = new JsonObject();
        inner.add("data", data);
        JsonObject o = new JsonObject();
        o.add("response", inner);
        return o;
    }

    // ---------------------------------------------------------------- platforms

    static JsonObject realmInfo(Store.RealmInfo r) {
        JsonObject o = new JsonObject();
        o.addProperty("authable", r.authable);
        o.addProperty("linkable", r.linkable);
        o.add("scopes", strings(r.scopes));
        o.addProperty("realm", r.realm);
        return o;
    }

    static JsonObject realmUser(Store.RealmAccount a) {
        JsonObject o = new JsonObject();
        o.addProperty("realmUserId", a.realmUserId);
        o.addProperty("name", a.name);
        o.add("scopes", strings(a.scopes));
        o.addProperty("realm", a.realm);
        o.addProperty("valid", a.valid);
        o.addProperty("socialReachScore", a.socialReachScore);
        return o;
    }

    /** The user's own Mirevio identity, listed with the platform accounts. */
    static JsonObject mirevioRealmUser(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("realmUserId", u.objevId);
        o.addProperty("name", u.username);
        o.add("scopes", new JsonArray());
        o.addProperty("realm", "mirevio");
        o.addProperty("valid", true);
        o.addProperty("socialReachScore", 0);
        return o;
    }

    static JsonArray strings(Collection<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(s);
        return a;
    }

    // ---------------------------------------------------------------- studio

    JsonObject application(Store.Application a) {
        Store.User u = store.user(a.userId);
        JsonObject body = new JsonObject();
        body.addProperty("email", a.email);
        body.addProperty("country", a.country);
        body.addProperty("newsletter", a.newsletter);
        body.addProperty("over13", a.over13);
        body.addProperty("over18", a.over18);
        JsonObject realmMap = new JsonObject();
        for (Store.RealmAccount acc : store.linkedAccounts(a.userId)) realmMap.add(acc.realm, realmUser(acc));
        JsonObject reason = new JsonObject();
        if (a.reason != null) reason.addProperty("reason_code", a.reason);
        JsonObject o = new JsonObject();
        o.addProperty("applicationID", a.id);
        o.addProperty("userID", u.studioId);
        o.add("body", body);
        o.add("realmUsersMap", realmMap);
        o.addProperty("state", a.state);
        o.addProperty("last_event_ts", a.lastEventTs);
        o.add("last_event_data", reason);
        return o;
    }

    JsonObject offer(Store.Offer o) {
        Store.Campaign c = store.campaigns.get(o.campaignId);
        JsonObject details = c.json.getAsJsonObject("details");
        JsonObject campaign = new JsonObject();
        campaign.addProperty("title", details.get("title").getAsString());
        campaign.addProperty("advertiser", details.get("advertiser").getAsString());
        campaign.addProperty("start_ts", c.start);
        campaign.addProperty("end_ts", c.end);
        campaign.addProperty("state", c.state);
        JsonObject j = new JsonObject();
        j.addProperty("offerID", o.id);
        j.addProperty("campaignID", o.campaignId);
        j.addProperty("userID", store.user(o.userId).studioId);
        j.addProperty("show_value", o.showValue);
        j.addProperty("value", o.value);
        j.addProperty("start_ts", o.start);
        j.addProperty("end_ts", o.end);
        j.addProperty("execution_limit", o.executionLimit);
        j.addProperty("state", o.state);
        j.addProperty("last_event_ts", o.lastEventTs);
        j.add("campaign", campaign);
        return j;
    }

    JsonObject execution(Store.Execution e) {
        Store.Campaign c = store.campaigns.get(e.campaignId);
        JsonObject details = c.json.getAsJsonObject("details");
        Store.Offer offer = store.offers.get(e.offerId);
        JsonObject j = new JsonObject();
        j.addProperty("executionID", e.id);
        j.addProperty("campaignID", e.campaignId);
        j.addProperty("campaign_title", details.get("title").getAsString());
        j.addProperty("campaign_advertiser", details.get("advertiser").getAsString());
        j.addProperty("offer_value", offer != null ? offer.value : c.offerValue);
        j.addProperty("start_ts", e.start);
        j.addProperty("end_ts", e.end);
        j.addProperty("state", e.state);
        j.addProperty("last_event_ts", e.lastEventTs);
        return j;
    }

    /** studio.model.Campaign: the seeded details and assets, with the times and state of now. */
    static JsonObject campaign(Store.Campaign c) {
        JsonObject o = new JsonObject();
        o.addProperty("campaignID", c.id);
        JsonArray assets = c.json.has("asset_list") ? c.json.getAsJsonArray("asset_list") : new JsonArray();
        JsonObject assetMap = new JsonObject();
        for (JsonElement a : assets) {
            assetMap.add(a.getAsJsonObject().get("assetID").getAsString(), a);
        }
        o.add("asset_map", assetMap);
        o.add("asset_list", assets);
        o.add("details", c.json.getAsJsonObject("details"));
        o.addProperty("state", c.state);
        o.addProperty("start_ts", c.start);
        o.addProperty("end_ts", c.end);
        return o;
    }
}
