/*
 * Answers OAuth and platform-account requests from the state kept in Store, so each result depends
 * on what earlier calls left there. authorize picks a user from login_hint, else
 * store.browserUserId, else the seed default. It records that choice in browserUserId and issues a
 * code through store.newCode. token then consumes the code by removing it from store.codes, checks
 * redirect_uri, client_id and any PKCE verifier, and turns the code into a LOGIN or LINK grant. A
 * LINK access token goes next as identity to POST api/realmUsers, where link moves the platform
 * account to the caller and revokes that grant. Sign-in errors return to redirect_uri as error and
 * state parameters, and token errors come back as a 400 JSON body.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the app's servers (see StandIn): the OAuth sign-in server (auth.app.example for
 * AuthViewModel, auth.streamhub.example for MirevioAuthenticator's refresh) and the platform
 * accounts API (accounts.videoapp.example/api/realms and api.videoapp.example, auth/model/
 * AccountsApi and AuthApi).
 *
 * There is no login page: GET /oauth2/auth signs in the browser's user at once (login_hint names a
 * seed user, else the last user signed in here, else the seed's defaultUser) and redirects to
 * redirect_uri with a code and the state. intent=link mints that user's identity on the named
 * platform (realm), which POST api/realmUsers then links; intent=refresh renews the linked
 * account's grants.
 */
final class AuthService {

    private final Store store;

    AuthService(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- OAuth

    Http.Response oauth(Http.Request req) {
        if ("auth".equals(req.seg(1)) && req.method.equals("GET")) return authorize(req);
        if ("token".equals(req.seg(1)) && req.method.equals("POST")) return token(req);
        return Http.notFound(req);
    }

    private Http.Response authorize(Http.Request req) {
        String redirect = req.param("redirect_uri");
        String clientId = req.param("client_id");
        if (redirect == null || clientId == null) return Http.error(400, "redirect_uri and client_id are required");
        String state = req.param("state");
        if (!"code".equals(req.param("response_type"))) {
            return Http.redirect(withParams(redirect, "error", "unsupported_response_type", "state", state));
        }
        Store.User user = null;
        if (req.param("login_hint") != null) {
            user = store.byUsername(req.param("login_hint"));
            if (user == null) return Http.redirect(withParams(redirect, "error", "access_denied", "state", state));
        }
        if (user == null) user = store.user(store.browserUserId);
        if (user == null) user = store.byUsername(store.defaultUser);
        store.browserUserId = user.id;
        String intent = req.param("intent") == null ? "prompt" : req.param("intent");
        String realm = req.param("realm");
        if (intent.equals("link") || intent.equals("refresh")) {
            Store.RealmInfo info = realm == null ? null : store.realmInfo(realm);
            if (info == null || !info.linkable) return Http.redirect(withParams(redirect, "error", "invalid_request", "state", state));
            if (intent.equals("refresh")) {
                Store.RealmAccount account = store.linkedAccount(user.id, realm);
                if (account == null) return Http.redirect(withParams(redirect, "error", "invalid_request", "state", state));
                // signing in again on the platform grants every scope the app asks of it
                account.valid = true;
                for (String scope : info.scopes) {
                    if (!account.scopes.contains(scope)) account.scopes.add(scope);
                }
            }
        }
        Store.AuthCode code = store.newCode(user.id, intent, realm, clientId, redirect,
            req.param("code_challenge"), req.param("code_challenge_method"));
        return Http.redirect(withParams(redirect, "code", code.code, "state", state));
    }

    private Http.Response token(Http.Request req) {
        String grantType = req.param("grant_type");
        if ("authorization_code".equals(grantType)) {
            Store.AuthCode code = store.codes.remove(req.param("code") == null ? "" : req.param("code"));
            if (code == null || code.expiresAt < System.currentTimeMillis()) return oauthError("invalid_grant", "unknown or used code");
            if (!code.redirectUri.equals(req.param("redirect_uri")) || !code.clientId.equals(req.param("client_id"))) {
                return oauthError("invalid_grant", "redirect_uri or client_id differ from the authorization request");
            }
            if (code.challenge != null && !verifierMatches(code, req.param("code_verifier"))) {
                return oauthError("invalid_grant", "code_verifier does not match the code_challenge");
            }
            Store.Grant g;
            if ("link".equals(code.intent)) {
                Store.RealmAccount account = store.platformAccount(store.user(code.userId), code.realm);
                g = store.grant(Store.Grant.Kind.LINK, code.userId, code.realm, account.realmUserId);
            } else {
                g = store.grant(Store.Grant.Kind.LOGIN, code.userId, null, null);
            }
            return tokenResponse(g);
        }
        if ("refresh_token".equals(grantType)) {
            Store.Grant g = store.refreshTokens.get(req.param("refresh_token") == null ? "" : req.param("refresh_token"));
            if (g == null) return oauthError("invalid_grant", "unknown refresh token");
            return tokenResponse(store.refresh(g));
        }
        return oauthError("unsupported_grant_type", "grant_type " + grantType);
    }

    private static boolean verifierMatches(Store.AuthCode code, String verifier) {
        if (verifier == null) return false;
        if ("S256".equals(code.challengeMethod)) {
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
                return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).equals(code.challenge);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return verifier.equals(code.challenge);
    }

    private Http.Response tokenResponse(Store.Grant g) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", g.accessToken);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", Math.max(0, (g.expiresAt - System.currentTimeMillis()) / 1000));
        o.addProperty("refresh_token", g.refreshToken);
        o.addProperty("scope", "openid offline");
        return Http.ok(o).header("Cache-Control", "no-store");
    }

    private static Http.Response oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return Http.json(400, o);
    }

    private static String withParams(String uri, String... kv) {
        StringBuilder sb = new StringBuilder(uri);
        char sep = uri.contains("?") ? '&' : '?';
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            sb.append(sep).append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
            sep = '&';
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- platforms

    /** accounts.videoapp.example/api/realms. */
    Http.Response accounts(Http.Request req) {
        if (req.method.equals("GET") && req.segments.size() == 2 && "realms".equals(req.seg(1))) {
            JsonArray a = new JsonArray();
            for (Store.RealmInfo r : store.realms) a.add(Views.realmInfo(r));
            return Http.ok(a);
        }
        return Http.notFound(req);
    }

    /** api.videoapp.example: realm users, linking, unlinking and Facebook pages. */
    Http.Response platforms(Http.Request req) {
        Store.User me = store.userForToken(req.bearer());
        List<String> s = req.segments;
        if (s.size() == 1 && s.get(0).equals("facebookPages") && req.method.equals("GET")) {
            if (me == null) return Http.unauthorized();
            JsonArray pages = new JsonArray();
            if (store.linkedAccount(me.id, "facebook") != null) {
                for (Store.FbPage p : store.fbPages.getOrDefault(me.id, new ArrayList<>())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", p.id);
                    o.addProperty("name", p.name);
                    pages.add(o);
                }
            }
            return Http.ok(pages);
        }
        if (s.size() == 2 && s.get(0).equals("api") && s.get(1).equals("realmUsers")) {
            if (me == null) return Http.unauthorized();
            if (req.method.equals("GET")) return realmUsers(me);
            if (req.method.equals("POST")) return link(me, req.param("identity"));
        }
        if (s.size() == 4 && s.get(0).equals("api") && s.get(1).equals("realmUser") && req.method.equals("DELETE")) {
            if (me == null) return Http.unauthorized();
            return unlink(me, s.get(2), s.get(3));
        }
        return Http.notFound(req);
    }

    private Http.Response realmUsers(Store.User me) {
        JsonArray a = new JsonArray();
        a.add(Views.mirevioRealmUser(me));
        for (Store.RealmAccount acc : store.linkedAccounts(me.id)) a.add(Views.realmUser(acc));
        return Http.ok(a);
    }

    /**
     * Links the platform account behind an identity token (the access token of an intent=link
     * sign-in): invalid_token if it is none, invalid_subject if it was minted for another user,
     * already_linked if the account is linked to another user.
     */
    private Http.Response link(Store.User me, String identity) {
        Store.Grant g = identity == null ? null : store.accessTokens.get(identity);
        if (g == null || g.kind != Store.Grant.Kind.LINK || g.expiresAt < System.currentTimeMillis()) {
            return linkError(400, "invalid_token");
        }
        if (!g.userId.equals(me.id)) return linkError(400, "invalid_subject");
        Store.RealmAccount account = store.accountById(g.realm, g.realmUserId);
        if (account.linkedTo != null && !account.linkedTo.equals(me.id)) return linkError(409, "already_linked");
        Store.RealmAccount previous = store.linkedAccount(me.id, g.realm);
        if (previous != null && previous != account) previous.linkedTo = null;
        account.linkedTo = me.id;
        account.valid = true;
        store.revoke(g);
        return Http.ok(Views.realmUser(account));
    }

    private static Http.Response linkError(int status, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("error", type);
        return Http.json(status, o);
    }

    private Http.Response unlink(Store.User me, String realm, String realmUserId) {
        Store.RealmAccount account = store.accountById(realm, realmUserId);
        if (account == null || !me.id.equals(account.linkedTo)) return Http.error(404, "no linked " + realm + " account " + realmUserId);
        // the rule of AuthViewModel.canSafelyUnlink: a sign-in platform goes only while another stays
        Store.RealmInfo info = store.realmInfo(realm);
        if (info != null && info.authable) {
            boolean other = false;
            for (Store.RealmAccount a : store.linkedAccounts(me.id)) {
                Store.RealmInfo i = store.realmInfo(a.realm);
                if (a != account && i != null && i.authable && !a.realm.equals("mirevio")) other = true;
            }
            if (!other) return linkError(409, "last_platform");
        }
        account.linkedTo = null;
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("message", "unlinked");
        return Http.ok(o);
    }
}
