/*
 * Activity base that gives its subclasses injected dependencies, a Calligraphy-wrapped context,
 * and dialogs for messages posted through MirevioNotifier. Two lifecycle windows meet here. The
 * activity is subscribed only between onResume and onPause, while isVisible is true between
 * onStart and onStop. A handler therefore shows a dialog only while both windows are open.
 */
package com.mirevio.mirevio.internal;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.event.DismissibleMessage;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.event.NonDismissibleEvent;

import dagger.android.AndroidInjection;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base activity that wraps its context for Calligraphy and shows MirevioNotifier message dialogs
 * only while it is started.
 */
@Deprecated
public abstract class MirevioActivity_old extends AppCompatActivity {

    private boolean isVisible = false;


    @Override
    protected void attachBaseContext(final Context newBase) {
        // Wrapping the context here, before any view is inflated, lets Calligraphy apply fonts to
        // the views this activity creates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        // Runs before super.onCreate so injected fields are ready for anything that super call
        // triggers.
        AndroidInjection.inject(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MirevioNotifier.subscribe(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MirevioNotifier.unsubscribe(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNonDismissibleMessageEvent(NonDismissibleEvent event) {
        // Handlers run on the main thread, and a message that arrives while the activity is
        // stopped is dropped, not queued.
        if (!isVisible) return;
        new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
                .setCancelable(false)
                .setMessage(event.getData())
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissibleMessageEvent(DismissibleMessage message) {
        if (!isVisible) return;
        // The OK button only dismisses the dialog; the message text comes from the event's data.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
                .setPositiveButton(android.R.string.ok, (dialogInterface, Subscribe) -> dialogInterface.dismiss())
                .setMessage(message.getData())
                .show();

        dialog.show();
    }
}
