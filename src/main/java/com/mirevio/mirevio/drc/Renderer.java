/*
 * Maps a content-type string to a render request: render(String) resolves the string through
 * ContentType.fromId, and render(ContentType) builds the matching request, passing in the two
 * static flags. Callers then chain with(extras) and into(container) on the result. The flags are
 * process-wide and read only when a request is built, so setting them affects later requests but
 * not ones already created.
 */
package com.mirevio.mirevio.drc;

import com.mirevio.mirevio.drc.request.ImageRenderRequest;
import com.mirevio.mirevio.drc.request.LinkRenderRequest;
import com.mirevio.mirevio.drc.request.RenderRequest;
import com.mirevio.mirevio.drc.request.StickerRenderRequest;
import com.mirevio.mirevio.drc.request.UnrecognizedRenderRequest;

public class Renderer {
    private static final String CONTENT_TYPE_IMAGE = "application/x-mirevio/image";
    private static final String CONTENT_TYPE_LINK = "application/x-mirevio/link";
    private static final String CONTENT_TYPE_STICKER = "application/x-mirevio/sticker";
    /**
     * Both flags are shared by every caller; they are copied into each request at construction and
     * default to false.
     */
    private static boolean debugEnabled;
    private static boolean propogateExceptions;

    public static void enableDebugging(boolean enableDebugging) {
        debugEnabled = enableDebugging;
    }

    public static void propogateExceptions(boolean enablePropogation) {
        propogateExceptions = enablePropogation;
    }

    public static RenderRequest render(String contentType) {
        return render(ContentType.fromId(contentType));
    }

    public static RenderRequest render(ContentType contentType) {
        RenderRequest renderRequest;
        switch (contentType) {
            case IMAGE:
                renderRequest = new ImageRenderRequest(debugEnabled, propogateExceptions);
                break;
            case STICKER:
                renderRequest = new StickerRenderRequest(debugEnabled, propogateExceptions);
                break;
            case LINK:
                renderRequest = new LinkRenderRequest(debugEnabled, propogateExceptions);
                break;
            // UNKNOWN lands here; the unrecognized request ignores both flags, so an unknown type
            // never throws or logs.
            default:
                renderRequest = new UnrecognizedRenderRequest();
                break;
        }
        return renderRequest;
    }

    public enum ContentType {
        IMAGE(Renderer.CONTENT_TYPE_IMAGE),
        STICKER(Renderer.CONTENT_TYPE_STICKER),
        LINK(Renderer.CONTENT_TYPE_LINK),
        UNKNOWN("");
        final String id;

        ContentType(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }

        public static ContentType fromId(String id) {
            // Switches on the hash first, but each case confirms with equals, so a different
            // string sharing a hash still returns UNKNOWN; a null id throws NullPointerException
            // from hashCode.
            switch (id.hashCode()) {
                case -560027216:
                    if (id.equals(Renderer.CONTENT_TYPE_LINK)) {
                        return LINK;
                    }
                    return UNKNOWN;
                case -183638427:
                    if (id.equals(Renderer.CONTENT_TYPE_IMAGE)) {
                        return IMAGE;
                    }
                    return UNKNOWN;
                case 109915079:
                    if (id.equals(Renderer.CONTENT_TYPE_STICKER)) {
                        return STICKER;
                    }
                    return UNKNOWN;
                default:
                    return UNKNOWN;
            }
        }
    }
}
