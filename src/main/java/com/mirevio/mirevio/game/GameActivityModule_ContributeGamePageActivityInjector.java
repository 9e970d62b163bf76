package com.mirevio.mirevio.game;

import android.app.Activity;

import com.mirevio.mirevio.game.page.view.GamePageActivity;

import dagger.android.b_2;

public abstract class GameActivityModule_ContributeGamePageActivityInjector {
    /**
     * The private constructor stops instances of this holder class.
     */
    private GameActivityModule_ContributeGamePageActivityInjector() {}

  /** Subcomponent for {@link GamePageActivity} */
  @GameScope
  public interface GamePageActivitySubcomponent extends b_2<GamePageActivity> {

    /** Builder for {@link GamePageActivity}. */
    abstract class Builder extends b_2.a_2<GamePageActivity> {}
  }

  /** Binds the {@link GamePageActivitySubcomponent.Builder} builder for {@link GamePageActivity}. */
  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(
      GamePageActivitySubcomponent.Builder builder);
}
