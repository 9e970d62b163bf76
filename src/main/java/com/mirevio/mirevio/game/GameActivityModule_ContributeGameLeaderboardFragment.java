/*
 * Declares the Dagger Android subcomponent that injects a GameLeaderboardFragment. Bindings marked
 * @GameScope are shared within one subcomponent instance.
 */
package com.mirevio.mirevio.game;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.game.page.view.GameLeaderboardFragment;

import dagger.android.AndroidInjector;

public abstract class GameActivityModule_ContributeGameLeaderboardFragment {
    private GameActivityModule_ContributeGameLeaderboardFragment() {}

  /** Subcomponent for {@link GameLeaderboardFragment} */
  @GameScope
  public interface GameLeaderboardFragmentSubcomponent extends AndroidInjector<GameLeaderboardFragment> {

    /** Builder for {@link GameLeaderboardFragment}. */
    abstract class Builder extends AndroidInjector.Builder<GameLeaderboardFragment> {}
  }

  /**
   * Builder extends AndroidInjector.Builder, which implements AndroidInjector.Factory, so it can
   * be bound as the Fragment injector factory.
   */
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      GameLeaderboardFragmentSubcomponent.Builder builder);
}
