package server;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's servers (see StandIn): the file store. Chat photos go up to
 * www.streamhub.example/api/files/{hash} (data/api/PhotoApi) and are read back at
 * www.files.example/api/files/{hash}, the public URL the app puts in the chat message; profile
 * photos (POST userPhoto) land here too.
 */
final class FilesService {

    static final String PUBLIC_BASE = "https://www.files.example/api/files/";

    private final Store store;

    FilesService(Store store) {
        this.store = store;
    }

    Http.Response handle(Http.Request req) {
        if (req.segments.size() != 3 || !"api".equals(req.seg(0)) || !"files".equals(req.seg(1))) return Http.notFound(req);
        String hash = req.seg(2);
        if (req.method.equals("GET")) {
            Store.StoredFile f = store.files.get(hash);
            if (f == null) return Http.notFound(req);
            return new Http.Response(200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
        }
        if (req.method.equals("POST") && req.host.equals("www.streamhub.example")) {
            Store.User me = store.userForToken(req.bearer());
            if (me == null) return Http.unauthorized();
            Http.Part part = req.parts.isEmpty() ? null : req.parts.values().iterator().next();
            if (part == null || part.bytes.length == 0) return Http.error(400, "multipart file part missing");
            store.files.put(hash, new Store.StoredFile(part.bytes, part.contentType, me.id));
            JsonObject o = new JsonObject();
            o.addProperty("status", "OK");
            o.addProperty("fileId", hash);
            o.addProperty("url", PUBLIC_BASE + hash);
            o.addProperty("size", part.bytes.length);
            return Http.ok(o);
        }
        return Http.notFound(req);
    }
}
