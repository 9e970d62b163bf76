// Stand-in for ExoPlayer's SimpleExoPlayerView (ExoPlayer of the 2.1 to 2.8 API, not served here):
// a FrameLayout with the player's video surface and its playback controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Nothing is drawn into the surface; a touch shows or hides the controls.
 */
public class SimpleExoPlayerView extends FrameLayout {

    /** Resize modes (kept; there is no video picture to fit). */
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;

    private final SurfaceView surfaceView;
    private final PlaybackControlView controller;
    private SimpleExoPlayer player;
    private boolean useController = true;
    private int resizeMode = RESIZE_MODE_FIT;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stub reads nothing from attrs and adds only the surface and the controls. ExoPlayer's
     * view reads settings such as use_controller, resize_mode and show_timeout from the layout,
     * and also adds shutter, artwork and subtitle views.
     */
    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller = new PlaybackControlView(context);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.clearVideoSurface();
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
        controller.setPlayer(player);
        if (player == null) {
            controller.hide();
        }
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            controller.hide();
        }
    }

    public boolean getUseController() {
        return useController;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        controller.setShowTimeoutMs(controllerShowTimeoutMs);
    }

    public int getControllerShowTimeoutMs() {
        return controller.getShowTimeoutMs();
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    /**
     * The mode is only stored here. ExoPlayer's view hands it to its aspect-ratio frame, which
     * sizes the video picture by it.
     */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    /** Shows the controls (for the show timeout). */
    public void showController() {
        if (useController && player != null) {
            controller.show();
        }
    }

    public void hideController() {
        controller.hide();
    }

    public boolean isControllerVisible() {
        return controller.isVisible();
    }

    public SurfaceView getVideoSurfaceView() {
        return surfaceView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (controller.isVisible()) {
            controller.hide();
        } else {
            controller.show();
        }
        return true;
    }
}
