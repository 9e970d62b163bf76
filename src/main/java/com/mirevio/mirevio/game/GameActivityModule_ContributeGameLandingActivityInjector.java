package com.mirevio.mirevio.game;

import android.app.Activity;

import com.mirevio.mirevio.game.landing.GamesLandingActivity;

import dagger.android.b_2;

public abstract class GameActivityModule_ContributeGameLandingActivityInjector {
    /**
     * The private constructor stops instances; only the nested types and declaration are used.
     */
    private GameActivityModule_ContributeGameLandingActivityInjector() {}

  /** Subcomponent for {@link GamesLandingActivity} */
  @GameScope
  public interface GamesLandingActivitySubcomponent extends b_2<GamesLandingActivity> {

    /** Builder for {@link GamesLandingActivity}. */
    abstract class Builder extends b_2.a_2<GamesLandingActivity> {}
  }

  /** Binds the {@link GamesLandingActivitySubcomponent.Builder} builder for {@link GamesLandingActivity}. */
  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(
      GamesLandingActivitySubcomponent.Builder builder);
}
