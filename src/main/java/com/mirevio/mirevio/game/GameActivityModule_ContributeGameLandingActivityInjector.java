package com.mirevio.mirevio.game;

import android.app.Activity;

import com.mirevio.mirevio.game.landing.GamesLandingActivity;

import dagger.android.AndroidInjector;

public abstract class GameActivityModule_ContributeGameLandingActivityInjector {
    /**
     * The private constructor stops instances; only the nested types and declaration are used.
     */
    private GameActivityModule_ContributeGameLandingActivityInjector() {}

  /** Subcomponent for {@link GamesLandingActivity} */
  @GameScope
  public interface GamesLandingActivitySubcomponent extends AndroidInjector<GamesLandingActivity> {

    /** Builder for {@link GamesLandingActivity}. */
    abstract class Builder extends AndroidInjector.Builder<GamesLandingActivity> {}
  }

  /** Binds the {@link GamesLandingActivitySubcomponent.Builder} builder for {@link GamesLandingActivity}. */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      GamesLandingActivitySubcomponent.Builder builder);
}
