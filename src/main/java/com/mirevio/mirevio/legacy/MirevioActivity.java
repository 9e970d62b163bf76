/*
 * Base activity that logs each lifecycle callback with Timber, reports resume and pause to
 * MainApplication by simple class name, and tracks visibility. Between onStart and onStop it is
 * registered with MirevioNotifier, unless automatic subscription is turned off, so its @Subscribe
 * handlers receive events on the main thread. Message events produce alert dialogs only while the
 * activity is marked visible, so events that arrive while it is hidden are dropped rather than
 * shown later.
 */
package com.mirevio.mirevio.legacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.event.ConfigUpdateEvent;
import com.mirevio.mirevio.event.DismissibleMessage;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.event.NonDismissibleEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class MirevioActivity extends AppCompatActivity {
    /**
     * When false, onStart and onStop never register this activity with MirevioNotifier.
     */
    private boolean mAutomaticSubscription = true;
    /**
     * Set true in onStart and cleared in onStop and onDestroy; the dialog handlers check it before
     * building anything.
     */
    private boolean mIsVisible = false;

    /**
     * The dialog has no buttons and setCancelable(false), so nothing in this class closes it once
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNonDismissibleMessageEvent(NonDismissibleEvent event) {
        if (mIsVisible) {
            new AlertDialog.Builder(MirevioActivity.this, R.style.AppTheme_AlertDialog)
                    .setCancelable(false)
                    .setMessage(event.getData())
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissibleMessageEvent(DismissibleMessage event) {
        if (mIsVisible) {
            AlertDialog dialog = new AlertDialog.Builder(MirevioActivity.this, R.style.AppTheme_AlertDialog)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                    })
                    .setMessage(event.getData())
                    .show();
            dialog.show();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigUpdateEvent(ConfigUpdateEvent event) {
        // Only logs the update id; no configuration is applied here.
        Timber.i("Configuration update! id = %s", event.getData().id);
    }

    protected final void log(@NonNull final String message) {
        // Prefixes the activity's simple class name, for example "SplashActivity :: opened", so
        // crash logs show which screen wrote the line.
        Crashlytics.log(getClass().getSimpleName() + " :: " + message);
    }

    /**
     * The flag is read only in onStart and onStop, so a change takes effect at the next of those
     * callbacks.
     */
    protected void setAutomaticSubscribe(boolean subscribe) {
        this.mAutomaticSubscription = subscribe;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A null bundle, as on first launch, logs an empty string.
        Timber.i("onCreate(%s)", savedInstanceState == null ? "" : savedInstanceState.toString());

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        Timber.i("onResume()");
        ((MainApplication) getApplication()).onActivityResumed(this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        Timber.i("onPause()");
        ((MainApplication) getApplication()).onActivityPaused(this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    protected void onStop() {
        Timber.i("onStop()");

        super.onStop();

        // Cleared after super.onStop, so any handler that still runs before unsubscribe finishes
        // skips its dialog.
        mIsVisible = false;
        // Unsubscribes only when the flag is set, mirroring the check in onStart.
        if (mAutomaticSubscription) {
            MirevioNotifier.unsubscribe(this);
        }

    }

    @Override
    protected void onDestroy() {
        Timber.i("onDestroy()");

        super.onDestroy();

        mIsVisible = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Timber.i("onSaveInstanceState()");

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        Timber.i("onBackPressed()");

        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        Timber.i("onStart()");

        super.onStart();

        mIsVisible = true;
        // Registration follows mIsVisible being set, so the first event delivered already sees the
        // activity as visible.
        if (mAutomaticSubscription) {
            MirevioNotifier.subscribe(this);
        }

    }

    @Override
    protected void onResumeFragments() {
        Timber.i("onResumeFragments()");

        super.onResumeFragments();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Timber.i("onNewIntent(%s)", intent == null ? "" : intent);

        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        Timber.i("onRestart()");

        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.i("onActivityResult(%d, %d, %s)", requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }
}
