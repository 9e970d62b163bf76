package com.mirevio.drc;

import android.support.annotation.NonNull;

import com.mirevio.drc.request.ImageRenderRequest;
import com.mirevio.drc.request.LinkRenderRequest;
import com.mirevio.drc.request.RenderRequest;
import com.mirevio.drc.request.StickerRenderRequest;
import com.mirevio.drc.request.UnrecognizedRenderRequest;

/**
 * Static factory for render requests. The two flags are copied into each request when it is
 * created, so changing them later does not affect requests that already exist.
 */
public class Renderer {

  /**
   * When enabled, requests throw an exception on invalid extras instead of
   * falling back to an unrecognized render request.
   */
  private static boolean propogateExceptions = false;

  /**
   * Prints usage messages using {@code Log.e(String, String)} if enabled.
   */
  private static boolean debugEnabled = false;

  /**
   * Enable debug logging of errors
   *
   * @param enable whether requests log usage errors
   */
  public static void enableDebugging(boolean enable) {
    debugEnabled = enable;
  }

  /**
   * Propagate Exceptions during development / debugging cycle
   *
   * @param shouldThrow whether requests throw on invalid extras
   */
  public static void propogateExceptions(boolean shouldThrow) {
    propogateExceptions = shouldThrow;
  }

  /**
   * Content types the renderer recognizes, identified by
   * {@link ContentType#getId()}.
   *
   * <p>Examples:</p>
   * <code><pre>
   * Renderer.render("application/x-mirevio/image")
   *  .with("{\"url\":\"https://source.unsplash.com/category/architecture/200x300\"}")
   *  .into(myFrameLayout);
   * </pre></code>
   */
  public enum ContentType {

    IMAGE("application/x-mirevio/image"),

    STICKER("application/x-mirevio/sticker"),

    LINK("application/x-mirevio/link"),

    /**
     * An empty id has no case in fromId, so "" reaches the default branch and maps here.
     */
    UNKNOWN("");

    final String id;

    ContentType(String id) {
      this.id = id;
    }

    public String getId() {
      return id;
    }

    public static ContentType fromId(String id) {
      // Switching on a null String throws NullPointerException. Any id that is not listed maps to
      // UNKNOWN. The matching uses the constants below, not each constant's id field, so both must
      // stay equal.
      switch (id) {
        case IMAGE_CONTENT_TYPE:
          return IMAGE;
        case LINK_CONTENT_TYPE:
          return LINK;
        case STICKER_CONTENT_TYPE:
          return STICKER;
        default:
          return UNKNOWN;
      }
    }
  }

  /**
   * These must stay identical to the enum ids above, because they are what fromId compares
   * against.
   */
  private static final String LINK_CONTENT_TYPE = "application/x-mirevio/link";
  private static final String IMAGE_CONTENT_TYPE = "application/x-mirevio/image";
  private static final String STICKER_CONTENT_TYPE = "application/x-mirevio/sticker";

  /**
   * Resolves the content type id and builds the matching {@link RenderRequest}
   *
   * @param type content type id
   * @return {@link RenderRequest}
   */
  public static RenderRequest render(@NonNull String type) {
    return render(ContentType.fromId(type));
  }

  /**
   * Utility to translate enum to {@link RenderRequest}
   *
   * @param contentType content type to render
   * @return {@link RenderRequest}
   */
  public static RenderRequest render(@NonNull ContentType contentType) {
    RenderRequest request;
    // A null contentType throws NullPointerException here.
    switch (contentType) {
      case IMAGE:
        request = new ImageRenderRequest(debugEnabled, propogateExceptions);
        break;
      case STICKER:
        request = new StickerRenderRequest(debugEnabled, propogateExceptions);
        break;
      case LINK:
        request = new LinkRenderRequest(debugEnabled, propogateExceptions);
        break;
      default:
        // The fallback ignores both flags: it never logs and never throws.
        request = new UnrecognizedRenderRequest();
        break;
    }
    return request;
  }
}
