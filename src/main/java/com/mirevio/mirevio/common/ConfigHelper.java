/*
 * Holds the app's current remote config. The single instance fetches it on creation and again
 * every two hours, stores it in a static field, and announces each new config through
 * MirevioNotifier. get returns null until the first fetch succeeds.
 */
package com.mirevio.mirevio.common;

import timber.log.Timber;

import com.google.common.base.Throwables;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.network.ServiceGenerator;
import com.mirevio.mirevio.network.api.MirevioAPI;
import com.mirevio.mirevio.network.dto.config.Config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ConfigHelper {
    private static ConfigHelper sInstance;
    private static Config mConfig;
    private final MirevioAPI mApi;

    /**
     * The first call creates the instance; later calls ignore the argument and return that same
     * instance.
     */
    public static ConfigHelper getInstance(ServiceGenerator serviceGenerator) {
        if (sInstance == null) {
            sInstance = new ConfigHelper(serviceGenerator);
        }
        return sInstance;
    }

    private ConfigHelper(ServiceGenerator serviceGenerator) {
        mApi = serviceGenerator.getService(MirevioAPI.class, "https://api.streamhub.example/");

        initialize();
    }

    private void initialize() {
        mApi.getConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(this::setConfig, this::handleError);
        // Refresh the config every two hours
        Observable.interval(2L, TimeUnit.HOURS)
                .subscribe((tick) -> {
                    // Has no subscribeOn, so each refresh runs on the thread the two-hour interval
                    // emits on.
                    mApi.getConfig()
                            .subscribe(this::setConfig, this::handleError);
                });
    }

    private void handleError(Throwable throwable) {
        // Only non-I/O failures go to Throwables.propagate; every failure goes to Timber.d.
        if (!(throwable instanceof IOException)) {
            // Throwables.propagate always throws, so for non-I/O errors the log line below is not
            // reached.
            Throwables.propagate(throwable);
        }
        Timber.d(throwable);
    }

    public Config get() {
        return mConfig;
    }

    public void setConfig(Config config) {
        mConfig = config;
        MirevioNotifier.getInstance().notifyConfigUpdate(mConfig);
    }
}
