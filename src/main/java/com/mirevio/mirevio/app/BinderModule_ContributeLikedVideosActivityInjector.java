/*
 * Pairs LikedVideosActivity with its own injector subcomponent, whose Builder serves as the
 * AndroidInjector.Factory for framework activities of that type.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.legacy.LikedVideosActivity;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link LikedVideosActivity}.
 */
public abstract class BinderModule_ContributeLikedVideosActivityInjector {

    private BinderModule_ContributeLikedVideosActivityInjector() {

    }

    /**
     * The abstract method only declares the Builder-to-factory pairing; the private constructor
     * blocks instances and outside subclasses.
     */
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(LikedVideosActivitySubcomponent.Builder builder);

    public interface LikedVideosActivitySubcomponent extends AndroidInjector<LikedVideosActivity> {
        abstract class Builder extends AndroidInjector.Builder<LikedVideosActivity> {}
    }
}
