/*
 * Fills PlayerFragment's two injected fields, the SimpleExoPlayer and the PlayerPresenter, from
 * Dagger providers. Either injectMembers sets both fields at once, or the static helpers set one
 * field each. Each call asks its provider again, so whether the same instance comes back depends
 * on the provider.
 */
package com.mirevio.mirevio.player.view;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mirevio.mirevio.player.presenter.PlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<SimpleExoPlayer> exoPlayerProvider;

  private final Provider<PlayerPresenter> presenterProvider;

  public PlayerFragment_MembersInjector(
      Provider<SimpleExoPlayer> exoPlayerProvider, Provider<PlayerPresenter> presenterProvider) {
    // The asserts only run when assertions are enabled; otherwise a null provider fails later, at
    // get.
    assert exoPlayerProvider != null;
    this.exoPlayerProvider = exoPlayerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlayerFragment> create(
      Provider<SimpleExoPlayer> exoPlayerProvider, Provider<PlayerPresenter> presenterProvider) {
    return new PlayerFragment_MembersInjector(exoPlayerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    // A null fragment is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.exoPlayer = exoPlayerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectExoPlayer(
      PlayerFragment instance, Provider<SimpleExoPlayer> exoPlayerProvider) {
    instance.exoPlayer = exoPlayerProvider.get();
  }

  public static void injectPresenter(
      PlayerFragment instance, Provider<PlayerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
