/*
 * Shows the onboarding splash screen: a looping video drawn into a TextureView behind a gradient
 * overlay, with log-in and sign-up buttons that record analytics events and then hand off to the
 * onboarding presenter. The player is created and prepared asynchronously in onAttach, while the
 * surface arrives later through the SurfaceTextureListener callbacks once the view exists.
 * Playback starts from whichever of the two readiness callbacks fires second, using the
 * playerPrepared and videoSurfaceReady flags. When player setup throws, videoInitError makes the
 * view and teardown steps leave the player alone. The form hooks of the base fragment do nothing
 * here, since the splash has no fields.
 */
package com.mirevio.mirevio.onboarding;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Event;
import com.mirevio.mirevio.onboarding.model.OnboardingField;
import com.mirevio.mirevio.onboarding.model.OnboardingState;

import java.io.IOException;

import timber.log.Timber;

public class OnboardingSplashFragment extends BaseOnboardingFragment implements TextureView.SurfaceTextureListener {

    @BindView(R.id.splash_video_view) TextureView splashVideoView;
    @BindView(R.id.splash_gradient_overlay) View splashOverlay;
    /**
     * Owned by the fragment from onAttach until onDetach, so it outlives any single view instance.
     */
    private MediaPlayer splashMediaPlayer;

    private Surface videoSurface;

    /**
     * Stays true across view recreation, so a new surface after onDestroyView restarts playback
     * right away.
     */
    private boolean playerPrepared;

    private boolean videoSurfaceReady;

    /**
     * True when setup in onAttach threw; the player is then already released and must not be
     * touched again.
     */
    private boolean videoInitError;

    public static OnboardingSplashFragment newInstance() {
        return new OnboardingSplashFragment();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_onboarding_splash;
    }

    @Override
    OnboardingState.View getOnboardingViewTag() {
        return OnboardingState.View.SPLASH;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * Reports a fixed splash state with no credentials and no loading, whatever the screen shows.
     */
    @Override
    OnboardingState getState() {
        OnboardingState state = new OnboardingState();
        state.credentials = null;
        state.form = OnboardingState.View.SPLASH;
        state.isLoading = false;

        return state;
    }

    @Override
    void showLoading(boolean loading) {
        //no-op
    }

    @Override
    TextInputLayout getField(OnboardingField.Type onboardingFieldType) {
        // The splash has no input fields, so every field type maps to null.
        return null;
    }

    @Override
    void showFieldState(OnboardingField field) {
        //no-op
    }

    @Override
    void enableButton(boolean enabled) {
        //no-op
    }

    @OnClick(R.id.splash_login_btn) void onLoginClick() {
        AnalyticsHelper.getInstance(getContext()).generateOnboardingSplashEvent(AnalyticsHelper.ActionType.LOG_IN);
        onboardingPresenter.onShowLoginClick();
    }

    private static final Uri buildVideoResourceUri(Context context) {
        // Builds an android.resource URI from the app package name and a fixed path segment, so
        // the player reads media packaged with the app.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131165187");
    }

    @OnClick(R.id.splash_signup_btn) void onSignupClick() {
        AnalyticsHelper.getInstance(getContext()).generateOnboardingSplashEvent(AnalyticsHelper.ActionType.SIGN_UP);
        // Sign-up logs two events, the splash action and the signup start, while log-in logs only
        // the first kind.
        AnalyticsHelper.getInstance(getContext()).generateEvent(Event.ONBOARDING_SIGNUP_STARTED);
        onboardingPresenter.onShowSignupClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            splashMediaPlayer = new MediaPlayer();
            splashMediaPlayer.setDataSource(context, buildVideoResourceUri(context));
            splashMediaPlayer.setOnPreparedListener(this::handleMediaPlayerPrepared);
            // Preparation finishes later on the prepared listener, so nothing here may assume the
            // player is ready.
            splashMediaPlayer.prepareAsync();
            splashMediaPlayer.setLooping(true);
            videoInitError = false;
        } catch (IllegalArgumentException | IOException | IllegalStateException | SecurityException e) {
            // Any setup failure disables video for this attachment; the released player stays in
            // the field but is guarded by videoInitError from then on.
            Timber.w(e, "Could not load splash video. Setting the background to opaque.");
            videoInitError = true;
            if (splashMediaPlayer != null) {
                splashMediaPlayer.release();
            }
        }
    }

    /**
     * Called by the player's prepared listener; if the surface is not there yet,
     * onSurfaceTextureAvailable starts playback instead.
     */
    final void handleMediaPlayerPrepared(MediaPlayer player) {
        playerPrepared = true;

        // playback starts once both the player and the surface are ready
        if (videoSurfaceReady) {
            startVideo(splashMediaPlayer);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!videoInitError) {
            // The texture listener is registered only when the player exists, so surface callbacks
            // never reach a failed player.
            splashVideoView.setSurfaceTextureListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (!videoInitError) {
            // Paused rather than released because the player is reused by the next view; clearing
            // videoSurfaceReady makes the next surface trigger the start.
            splashMediaPlayer.pause();
            splashVideoView.setSurfaceTextureListener(null);
            releaseVideoSurface();
            videoSurfaceReady = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!videoInitError) {
            // The prepared callback is detached before the player is released.
            splashMediaPlayer.setOnPreparedListener(null);
            splashMediaPlayer.release();
        }
    }

    private void startVideo(MediaPlayer mp) {
        mp.setLooping(true);
        mp.start();
        // Fades the overlay from its current alpha to 0.3 over 400 ms so the video shows through
        // once it runs.
        splashOverlay.animate().alpha(0.3f).setDuration(400L).start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Any earlier Surface wrapper is released first, so a replacement texture does not leave
        // the old one open.
        releaseVideoSurface();
        videoSurface = new Surface(surface);
        splashMediaPlayer.setSurface(videoSurface);

        videoSurfaceReady = true;
        if (playerPrepared) {
            startVideo(splashMediaPlayer);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // no-op
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseVideoSurface();
        // Returning true lets the TextureView release the SurfaceTexture itself; only the Surface
        // wrapper is released here.
        return true;
    }

    /**
     * Safe to call repeatedly; the null check lets both surface destruction and onDestroyView call
     * it in either order.
     */
    private void releaseVideoSurface() {
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // no-op
    }
}
