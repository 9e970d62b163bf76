/*
 * Declares the Dagger Android subcomponent that injects a GameBroadcastsFragment. Bindings marked
 * @GameScope are shared within one subcomponent instance.
 */
package com.mirevio.mirevio.game;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.game.page.view.GameBroadcastsFragment;

import dagger.android.AndroidInjector;

public abstract class GameActivityModule_ContributeGameBroadcastsFragmentInjector {
    private GameActivityModule_ContributeGameBroadcastsFragmentInjector() {}

  /** Subcomponent for {@link GameBroadcastsFragment} */
  @GameScope
  public interface GameBroadcastsFragmentSubcomponent extends AndroidInjector<GameBroadcastsFragment> {

    /** Builder for {@link GameBroadcastsFragment}. */
    abstract class Builder extends AndroidInjector.Builder<GameBroadcastsFragment> {}
  }

  /**
   * Builder extends AndroidInjector.Builder, which implements AndroidInjector.Factory, so it can
   * be bound as the Fragment injector factory.
   */
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      GameBroadcastsFragmentSubcomponent.Builder builder);
}
