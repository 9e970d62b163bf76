package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the app's servers (see StandIn): the studio API of sponsored broadcasts on
 * studio-api.example (studio/model/StudioApi): the studio sign-in, the eligibility application,
 * offers, campaigns and executions. Requests carry the "StudioToken" header that /auth/import
 * hands out for a Mirevio refresh token.
 */
final class StudioService {

    private final Store store;
    private final Views views;

    StudioService(Store store, Views views) {
        this.store = store;
        this.views = views;
    }

    Http.Response handle(Http.Request req) {
        List<String> s = req.segments;
        String m = req.method;
        if (s.size() == 2 && s.get(0).equals("auth") && s.get(1).equals("import") && m.equals("POST")) return importUser(req);
        Store.User me = store.studioUser(req.headers.get("StudioToken"));
        if (me == null) return Http.error(401, "missing or unknown StudioToken");
        if (s.size() == 2 && s.get(0).equals("support") && s.get(1).equals("svg-icon-map") && m.equals("GET")) {
            JsonObject icons = new JsonObject();
            store.svgIcons.forEach(icons::addProperty);
            return Http.ok(icons);
        }
        if (s.size() < 3 || !s.get(0).equals("users") || !s.get(1).equals("me")) return Http.notFound(req);
        switch (s.get(2)) {
            case "application":
                if (s.size() != 3) break;
                if (m.equals("GET")) {
                    Store.Application a = store.readApplication(me);
                    return a == null ? Http.error(404, "no application") : Http.ok(views.application(a));
                }
                if (m.equals("POST")) return apply(req, me);
                break;
            case "offers":
                if (!store.isAccepted(me)) return Http.error(403, "the application is not accepted");
                if (s.size() == 3 && m.equals("GET")) {
                    JsonArray a = new JsonArray();
                    for (Store.Offer o : store.offersOf(me.id)) a.add(views.offer(o));
                    return Http.ok(a);
                }
                if (s.size() == 4 && m.equals("GET")) {
                    Store.Offer o = store.offers.get(Http.longOr(s.get(3), -1));
                    store.offersOf(me.id);
                    return o == null || !o.userId.equals(me.id) ? Http.error(404, "no offer " + s.get(3)) : Http.ok(views.offer(o));
                }
                if (s.size() == 5 && s.get(4).equals("accept") && m.equals("PATCH")) return accept(s.get(3), me);
                break;
            case "campaigns":
                if (s.size() == 4 && m.equals("GET")) return campaign(s.get(3), me);
                break;
            case "executions":
                if (s.size() == 3 && m.equals("GET")) {
                    JsonArray a = new JsonArray();
                    for (Store.Execution e : store.executionsOf(me.id)) a.add(views.execution(e));
                    return Http.ok(a);
                }
                Store.Execution e = s.size() >= 4 ? store.executions.get(Http.longOr(s.get(3), -1)) : null;
                if (e == null || !e.userId.equals(me.id)) return Http.error(404, "no execution " + req.seg(3));
                if (s.size() == 4 && m.equals("GET")) return Http.ok(views.execution(e));
                if (s.size() == 5 && m.equals("PATCH")) return executionEvent(e, s.get(4));
                break;
            default:
                break;
        }
        return Http.notFound(req);
    }

    private Http.Response importUser(Http.Request req) {
        JsonObject body = req.jsonBody();
        String refresh = body != null && body.has("refresh_token") ? body.get("refresh_token").getAsString() : null;
        String token = refresh == null ? null : store.importStudioUser(refresh);
        if (token == null) return Http.error(401, "unknown refresh_token");
        JsonObject o = new JsonObject();
        o.addProperty("studio_token", token);
        return Http.ok(o);
    }

    private Http.Response apply(Http.Request req, Store.User me) {
        JsonObject b = req.jsonBody();
        if (b == null || !b.has("email") || !b.has("country")) return Http.error(400, "email and country are required");
        Store.Application a = store.apply(me, b.get("email").getAsString(), b.get("country").getAsString(),
            b.has("newsletter") && b.get("newsletter").getAsBoolean(),
            b.has("over13") && b.get("over13").getAsBoolean(),
            b.has("over18") && b.get("over18").getAsBoolean());
        return Http.json(201, views.application(a));
    }

    private Http.Response accept(String offerId, Store.User me) {
        Store.Offer o = store.offers.get(Http.longOr(offerId, -1));
        if (o == null || !o.userId.equals(me.id)) return Http.error(404, "no offer " + offerId);
        store.offersOf(me.id);
        if (!"LIVE".equals(o.state)) return Http.error(409, "the offer is " + o.state);
        Store.Execution e = store.accept(o);
        JsonObject r = new JsonObject();
        r.addProperty("execution_id", e.id);
        return Http.ok(r);
    }

    /**
     * UserExecution.Event as the path names it: start takes a live execution in progress, complete
     * sends it for approval, cancel ends it, cashout asks for the payment of a verified one.
     */
    private Http.Response executionEvent(Store.Execution e, String event) {
        String next;
        switch (event) {
            case "start":
                // staging a broadcast for the execution has already put it in progress
                next = "LIVE".equals(e.state) || "PAUSED".equals(e.state) || "IN PROGRESS".equals(e.state) ? "IN PROGRESS" : null;
                break;
            case "complete":
                next = "IN PROGRESS".equals(e.state) ? "PENDING APPROVAL" : null;
                break;
            case "cancel":
                next = "LIVE".equals(e.state) || "IN PROGRESS".equals(e.state) || "PAUSED".equals(e.state) ? "CANCELED" : null;
                break;
            case "cashout":
                next = "VERIFIED".equals(e.state) ? "PENDING PAYMENT" : null;
                break;
            default:
                return Http.error(400, "no execution event " + event);
        }
        if (next == null) return Http.error(409, "cannot " + event + " an execution that is " + e.state);
        e.state = next;
        e.lastEventTs = System.currentTimeMillis();
        return Http.ok(views.execution(e));
    }

    /** A campaign is shown to users it was offered to. */
    private Http.Response campaign(String id, Store.User me) {
        Store.Campaign c = store.campaigns.get(Http.longOr(id, -1));
        if (c == null) return Http.error(404, "no campaign " + id);
        boolean offered = false;
        for (Store.Offer o : store.offersOf(me.id)) {
            if (o.campaignId == c.id) offered = true;
        }
        if (!offered) return Http.error(403, "campaign " + id + " was not offered to you");
        return Http.ok(Views.campaign(c));
    }
}
