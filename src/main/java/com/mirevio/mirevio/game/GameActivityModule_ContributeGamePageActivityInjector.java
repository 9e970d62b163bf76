package com.mirevio.mirevio.game;

import android.app.Activity;

import com.mirevio.mirevio.game.page.view.GamePageActivity;

import dagger.android.AndroidInjector;

public abstract class GameActivityModule_ContributeGamePageActivityInjector {
    /**
     * The private constructor stops instances of this holder class.
     */
    private GameActivityModule_ContributeGamePageActivityInjector() {}

  /** Subcomponent for {@link GamePageActivity} */
  @GameScope
  public interface GamePageActivitySubcomponent extends AndroidInjector<GamePageActivity> {

    /** Builder for {@link GamePageActivity}. */
    abstract class Builder extends AndroidInjector.Builder<GamePageActivity> {}
  }

  /** Binds the {@link GamePageActivitySubcomponent.Builder} builder for {@link GamePageActivity}. */
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      GamePageActivitySubcomponent.Builder builder);
}
