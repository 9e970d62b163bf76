/*
 * Fetches the signed-in user, then passes through a fixed chain of gates: overlay permission, then
 * camera and microphone permissions, then the screen-capture consent screen. A gate that is
 * already satisfied calls the next one directly. A gate that needs the user waits for
 * onActivityResult or onRequestPermissionsResult, which continue the chain from the same point.
 * Any refusal, or a missing system screen, ends in a toast and finish. The meLoaded flag survives
 * recreation, so a recreated activity does not fetch the user again while a system screen is in
 * front.
 */
package com.mirevio.mirevio.broadcast_legacy;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.broadcast.BroadcastService;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.MirevioActivity_old;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Starts a campaign broadcast (the old path, from CampaignActivity with the
 * "arg_key_campaign_user_execution" extra): checks the signed-in user, asks for the overlay,
 * camera and microphone permissions and for the screen capture, then hands the capture grant and
 * the execution to BroadcastService and closes. Any refusal closes it too.
 */
public class BroadcastActivity extends MirevioActivity_old {

    /**
     * Read as a long in onCreate; when the extra is absent, executionId falls back to -1.
     */
    public static final String ARG_KEY_CAMPAIGN_USER_EXECUTION = "arg_key_campaign_user_execution";

    /**
     * Request codes stay within 16 bits, as FragmentActivity requires.
     */
    private static final int DRAW_OVERLAYS_REQUEST_CODE = 0x401;
    private static final int PERMISSIONS_REQUEST_CODE = 0x402;
    private static final int SCREEN_CAPTURE_REQUEST_CODE = 0x403;
    /**
     * Only these two go through requestPermissions; the overlay permission is granted on a
     * settings screen instead, so it has its own gate.
     */
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Saved-state key for meLoaded.
     */
    private static final String STATE_ME_LOADED = "state_me_loaded";

    // Set by BroadcastActivity_MembersInjector, so neither may be private.
    @Inject
    UserApi userApi;
    @Inject
    Preference<User> myUserPref;

    /**
     * Passed unchanged to BroadcastService once the capture is granted.
     */
    private long executionId;
    /**
     * True once the user fetch succeeded; saved so a recreation skips the fetch.
     */
    private boolean meLoaded;
    /**
     * Stays null when the activity is recreated with meLoaded set, hence the null check in
     * onDestroy.
     */
    private Subscription meSubscription;

    /**
     * The returned intent has no extras, so the caller must add ARG_KEY_CAMPAIGN_USER_EXECUTION or
     * executionId stays -1.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, BroadcastActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executionId = getIntent().getLongExtra(ARG_KEY_CAMPAIGN_USER_EXECUTION, -1L);
        // A recreated activity that already has the user is waiting for one of the system screens below.
        meLoaded = savedInstanceState != null && savedInstanceState.getBoolean(STATE_ME_LOADED);
        // Nothing restarts the chain here; the result callback of the pending system screen
        // continues it.
        if (meLoaded) return;

        // The user is fetched again, so an expired session sends the user to sign in first.
        meSubscription = userApi.getMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMeLoaded, this::onMeFailed);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_ME_LOADED, meLoaded);
    }

    /**
     * meLoaded is set before the overlay screen can open, so a save while that screen is up
     * records the fetch as done.
     */
    private void onMeLoaded(User me) {
        meLoaded = true;
        myUserPref.set(me);
        checkDrawOverlays();
    }

    private void onMeFailed(Throwable throwable) {
        Timber.w(throwable, "Could not load the signed-in user");
        // Only an HTTP 401 leads to sign-in; other HTTP codes and non-HTTP failures such as
        // network errors get the generic toast; both paths finish.
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
            startActivity(AuthActivity.Companion.showAuth(this));
        } else {
            Toast.makeText(this, R.string.stage_error_message_default, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    private boolean canDrawOverlays() {
        // Below API 23 the overlay permission is granted at install time, so the gate passes at
        // once.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    private void checkDrawOverlays() {
        if (canDrawOverlays()) {
            checkPermissions();
            return;
        }
        // The "package:" URI opens the settings entry for this app rather than the list of all
        // apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        try {
            startActivityForResult(intent, DRAW_OVERLAYS_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_draw_overlay_request_unfulfilled, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Only missing permissions are requested: with camera granted and audio not, the request holds
     * just RECORD_AUDIO and grantResults has one entry.
     */
    private void checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            requestScreenCapture();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
    }

    private void requestScreenCapture() {
        MediaProjectionManager mgr = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            startActivityForResult(mgr.createScreenCaptureIntent(), SCREEN_CAPTURE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.broadcast_permission_screen_capture_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if (requestCode != PERMISSIONS_REQUEST_CODE) return;
        // An interrupted request reports nothing and counts as refused.
        boolean granted = grantResults.length > 0;
        // A single denial fails the whole set: [GRANTED, DENIED] gives false.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            requestScreenCapture();
        } else {
            Toast.makeText(this, R.string.permissions_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DRAW_OVERLAYS_REQUEST_CODE:
                // The settings screen reports no result, so the permission is read again.
                if (canDrawOverlays()) {
                    checkPermissions();
                } else {
                    Toast.makeText(this, R.string.error_draw_overlay_request_unfulfilled, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            case SCREEN_CAPTURE_REQUEST_CODE:
                // A cancelled consent screen gives RESULT_CANCELED, so no service starts, but the
                // activity still finishes.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    startService(BroadcastService.getStartIntent(this, resultCode, data, executionId));
                }
                // The broadcast lives in the service's overlay from here on.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate skipped the fetch because of restored state.
        if (meSubscription != null) {
            meSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
