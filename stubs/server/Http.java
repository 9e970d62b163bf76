/*
 * Turns a Netty FullHttpRequest into the Request the services read: method, lower-case host
 * without port, non-empty path segments, query parameters and a copy of the body. Depending on the
 * Content-Type, it also reads url-encoded form fields, or multipart file parts and attributes; a
 * later part with the same name replaces an earlier one. param prefers the first form value over
 * the query value. Response holds a status, content type, body bytes and extra headers, and the
 * static helpers build JSON successes and errors, 401, 404 and 302 answers. page slices a list:
 * index 2 and size 10 give items 20 to 29 by page, or items 2 to 11 by offset.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostMultipartRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers (see StandIn): one request as the services see it (host, method,
 * decoded path segments, query, form or multipart body, Bearer token) and the answer they give.
 */
final class Http {

    private Http() {
    }

    static final Gson GSON = new Gson();

    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Request {
        final String method;
        final String host;
        final String path;
        final List<String> segments;
        final Map<String, List<String>> query;
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        final HttpHeaders headers;
        final byte[] body;

        Request(FullHttpRequest raw) throws IOException {
            method = raw.method().name();
            host = hostOf(raw);
            QueryStringDecoder qs = new QueryStringDecoder(raw.uri());
            path = qs.path();
            List<String> segs = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) segs.add(s);
            }
            segments = Collections.unmodifiableList(segs);
            query = qs.parameters();
            headers = raw.headers();
            ByteBuf content = raw.content();
            body = new byte[content.readableBytes()];
            content.getBytes(content.readerIndex(), body);
            String type = headers.get(HttpHeaderNames.CONTENT_TYPE, "").toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                String text = new String(body, StandardCharsets.UTF_8);
                form.putAll(new QueryStringDecoder(text, StandardCharsets.UTF_8, false).parameters());
            } else if (type.startsWith("multipart/form-data")) {
                HttpPostMultipartRequestDecoder decoder = new HttpPostMultipartRequestDecoder(new DefaultHttpDataFactory(false), raw);
                try {
                    for (InterfaceHttpData data : decoder.getBodyHttpDatas()) {
                        if (data instanceof FileUpload) {
                            FileUpload f = (FileUpload) data;
                            parts.put(f.getName(), new Part(f.getName(), f.getFilename(), f.getContentType(), f.get()));
                        } else if (data instanceof io.netty.handler.codec.http.multipart.Attribute) {
                            io.netty.handler.codec.http.multipart.Attribute a = (io.netty.handler.codec.http.multipart.Attribute) data;
                            form.computeIfAbsent(a.getName(), k -> new ArrayList<>()).add(a.getValue());
                        }
                    }
                } finally {
                    decoder.destroy();
                }
            }
        }

        /** Path segment i, or null when the path is shorter. */
        String seg(int i) {
            return i < segments.size() ? segments.get(i) : null;
        }

        /** Form field, else query parameter; null when absent. */
        String param(String name) {
            List<String> v = form.get(name);
            if (v == null || v.isEmpty()) v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> params(String name) {
            List<String> out = new ArrayList<>();
            if (form.containsKey(name)) out.addAll(form.get(name));
            if (query.containsKey(name)) out.addAll(query.get(name));
            return out;
        }

        /** The token of an "Authorization: Bearer ..." header; "" when there is none. */
        String bearer() {
            for (String v : headers.getAll(HttpHeaderNames.AUTHORIZATION)) {
                if (v.regionMatches(true, 0, "Bearer ", 0, 7)) {
                    String t = v.substring(7).trim();
                    if (!t.isEmpty()) return t;
                }
            }
            return "";
        }

        /** The body parsed as a JSON object, or null when it is not one. */
        JsonObject jsonBody() {
            try {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        @Override
        public String toString() {
            return method + " https://" + host + path;
        }
    }

    /** The request's Host header without the port, in lower case ("" when there is none). */
    static String hostOf(FullHttpRequest raw) {
        String h = raw.headers().get(HttpHeaderNames.HOST, "");
        int colon = h.lastIndexOf(':');
        return (colon > 0 && h.indexOf(']') < colon ? h.substring(0, colon) : h).toLowerCase();
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static Response json(int status, JsonElement json) {
        return new Response(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static Response ok(JsonElement json) {
        return json(200, json);
    }

    /** A BaseResponse-shaped success: {"status":"OK","message":...} plus the given fields. */
    static Response okStatus(String message, Object... keyValues) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("message", message);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return ok(o);
    }

    static Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return json(status, o);
    }

    static Response unauthorized() {
        return error(401, "missing or invalid access token")
            .header("WWW-Authenticate", "Bearer error=\"invalid_token\"");
    }

    static Response notFound(Request req) {
        return error(404, "no such resource: " + req.method + " " + req.path);
    }

    static Response redirect(String location) {
        return new Response(302, "text/plain; charset=utf-8", ("Redirecting to " + location).getBytes(StandardCharsets.UTF_8))
            .header("Location", location);
    }

    /** Items [index*size, index*size+size) when byPage, else [index, index+size). */
    static <T> List<T> page(List<T> all, int index, int size, boolean byPage) {
        if (size <= 0 || index < 0) return new ArrayList<>();
        long from = byPage ? (long) index * size : index;
        if (from >= all.size()) return new ArrayList<>();
        int to = (int) Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList((int) from, to));
    }

    static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long longOr(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean bool(String s) {
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String x : Arrays.asList(s.split(","))) {
            if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }
}
