/*
 * Creates a PlayerPresenter on each get by fetching a BroadcastApi from its provider and calling
 * the module's provider method. It keeps no instance, so reuse comes only from wrapping this
 * factory.
 */
package com.mirevio.mirevio.player;

import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.player.presenter.PlayerPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerModule_ProvidesPlayerPresenterFactory implements Factory<PlayerPresenter> {
  private final PlayerModule module;
  private final Provider<BroadcastApi> broadcastApiProvider;

  public PlayerModule_ProvidesPlayerPresenterFactory(PlayerModule module, Provider<BroadcastApi> broadcastApiProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null is not caught until
    // get.
    assert module != null;
    this.module = module;
    assert broadcastApiProvider != null;
    this.broadcastApiProvider = broadcastApiProvider;
  }

  @Override
  public PlayerPresenter get() {
    PlayerPresenter returnValue = module.providesPlayerPresenter(broadcastApiProvider.get());
    // A null presenter is reported here rather than handed to the fragment.
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<PlayerPresenter> create(PlayerModule module, Provider<BroadcastApi> broadcastApiProvider) {
    return new PlayerModule_ProvidesPlayerPresenterFactory(module, broadcastApiProvider);
  }
}
