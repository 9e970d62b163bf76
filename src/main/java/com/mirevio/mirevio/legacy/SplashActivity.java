/*
 * Entry activity that decides where the app opens. On creation and on each new intent it clears
 * shown notifications and reads the current user; for a signed-in non-guest user it refreshes the
 * profile from UserApi and stores it. It then opens MainActivity, with onboarding stacked on top
 * when not signed in, and passes non-launcher intents to IntentUtils for deep linking. Any error
 * falls back to the signed-out route. The splash closes with a fade exit transition on API 21 and
 * above.
 */
package com.mirevio.mirevio.legacy;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.transition.Fade;
import android.view.Window;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.DaggerActivity;
import com.mirevio.mirevio.onboarding.OnboardingActivity;
import com.mirevio.mirevio.util.IntentUtils;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class SplashActivity extends DaggerActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Fade duration in milliseconds for the exit transition.
     */
    private static final long SPLASH_TRANSITION_TIME = 600L;

    @Inject
    UserApi userApi;
    @Inject
    Observable<User> userObservable;
    @Inject
    Preference<User> userStore;


    @Override
    protected void setupComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);

        // This code only relevant for API 21 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The feature is requested only if not already present, and the exit fade is then set
            // on the same window.
            if (!window.hasFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)) {
                window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            }
            Fade exitTransition = new Fade();
            exitTransition.setDuration(SPLASH_TRANSITION_TIME);
            window.setExitTransition(exitTransition);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both analytics events are sent on every creation of this activity, including recreation.
        AnalyticsHelper.getInstance(this).generateAppOpenEvent();
        AnalyticsHelper.getInstance(this).generateAppInstallEvent();

        processIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes processIntent read the new intent through getIntent().
        setIntent(intent);
        processIntent();
    }

    private void processIntent() {
        GcmIntentService.clearShownNotifications();

        // A null or guest user maps to false; only a real user triggers the network refresh.
        userObservable
                .map(user -> user != null && !user.isGuest())
                .flatMap(loggedIn -> {
                    if (loggedIn) {
                        // The fetched user is saved to userStore before true is emitted; a getMe
                        // failure reaches the error handler below.
                        return userApi.getMe().doOnNext(userStore::set).flatMap(user -> Observable.just(true));
                    } else {
                        return Observable.just(false);
                    }
                })
                .subscribe(flag -> {
                            Intent intent = getIntent();
                            if (IntentUtils.isFromLauncher(intent)) {
                                startMainActivity(false, flag);
                            } else {
                                IntentUtils.createDeepLinkedActivity(this, intent, flag);
                                startMainActivity(false, flag);
                            }

                            supportFinishAfterTransition();
                        },
                        e -> {
                            Timber.e(e, "Could not process intent correctly.");
                            startMainActivity(false, false);
                            supportFinishAfterTransition();
                        });
    }

    /**
     * Every call site in this class passes false for clearStack.
     */
    private void startMainActivity(boolean clearStack, boolean isLoggedIn) {
        if (isLoggedIn) {
            this.startActivity(MainActivity.getInstance(this, clearStack));
        } else {
            // TaskStackBuilder starts both intents in one step, leaving OnboardingActivity on top
            // with MainActivity beneath it, so leaving onboarding returns to the main screen.
            TaskStackBuilder activityStackBuilder = TaskStackBuilder.create(this)
                    .addNextIntent(MainActivity.getInstance(this, clearStack));
            activityStackBuilder.addNextIntent(OnboardingActivity.getIntent(this));
            activityStackBuilder.startActivities();
        }
        supportFinishAfterTransition();
    }


}
