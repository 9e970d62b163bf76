package com.mirevio.mirevio.legacy;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import timber.log.Timber;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.app.AppModule;
import com.mirevio.mirevio.app.DaggerAppComponent;
import com.mirevio.mirevio.auth.model.AuthToken;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.data.model.AccessToken;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.ServiceGenerator;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The app's Application. It builds the Dagger graph once, at start, and hands out the dispatching
 * injectors that the AndroidInjection / AndroidSupportInjection calls of the activities, fragments
 * and services ask it for. It also sets up logging, the default font and the network singletons,
 * and opens the live socket.
 */
public class MainApplication extends Application
        implements HasActivityInjector, HasServiceInjector, HasSupportFragmentInjector {

    /**
     * Font used by every view that names no font of its own; the activities wrap their context
     * with CalligraphyContextWrapper, which applies it.
     */
    private static final String DEFAULT_FONT_PATH = "fonts/Roboto-Regular.ttf";

    private static MainApplication sInstance;

    // Set by MainApplication_MembersInjector, so none of these may be private.
    DispatchingAndroidInjector<Service> serviceInjector;
    DispatchingAndroidInjector<Activity> activityInjector;
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;
    AuthTokenDao authTokenDao;
    SocketHelper socketHelper;

    // The old screens' graph (DaggerActivity), built when the first of them asks for it.
    private AppComponent legacyAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        Timber.plant(new Timber.DebugTree());

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(DEFAULT_FONT_PATH)
                .build());

        // AppModule sets up Realm when it is constructed.
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build()
                .inject(this);

        // The Retrofit services made outside the graph (MirevioNetwork, ChatNetwork) share one
        // client that carries the stored token and refreshes it.
        MirevioNetwork.getInstance(ServiceGenerator.create(this, authTokenDao));

        // One socket for the whole process: players join and leave broadcasts on it.
        socketHelper.connect();
    }

    /**
     * The application context, for code that has no context of its own at hand. Null before
     * onCreate has run.
     */
    public static Context getContext() {
        return sInstance;
    }

    /**
     * The string resource, formatted with the arguments when there are any.
     */
    public static String getRString(@StringRes int resId, Object... formatArgs) {
        if (formatArgs == null || formatArgs.length == 0) {
            return sInstance.getString(resId);
        }
        return sInstance.getString(resId, formatArgs);
    }

    /**
     * The root graph of the old screens; its AppModule sets up Realm when it is constructed.
     */
    public AppComponent getAppComponent() {
        if (legacyAppComponent == null) {
            legacyAppComponent = com.mirevio.mirevio.DaggerAppComponent.builder()
                    .appModule(new com.mirevio.mirevio.AppModule(this))
                    .build();
        }
        return legacyAppComponent;
    }

    /**
     * Replaces the stored sign-in token, the one the app's requests carry.
     */
    public static void updateToken(AccessToken token) {
        AuthToken authToken = new AuthToken();
        authToken.setAccessToken(token.accessToken);
        authToken.setRefreshToken(token.refreshToken);
        authToken.setExpires(token.expiresIn == null ? -1L : System.currentTimeMillis() + token.expiresIn * 1000);
        sInstance.authTokenDao.nuke();
        sInstance.authTokenDao.insert(authToken);
    }

    public static SocketHelper getSocketHelper() {
        return sInstance.socketHelper;
    }

    /**
     * Nothing to drop: no per-channel graph is kept here (nothing builds a ChannelComponent).
     */
    public void removeChannelComponent(String channelComponentId) {
    }

    /**
     * Told by the old screens' MirevioActivity; nothing in the program asks which screen is
     * resumed, so nothing is kept.
     */
    public void onActivityResumed(String activityName) {
    }

    public void onActivityPaused(String activityName) {
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }
}
