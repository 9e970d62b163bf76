/*
 * Assembles the player feature's object graph from a PlayerModule and an AppComponent, both
 * supplied through Builder before build. The constructor wires the providers once. The app Context
 * and BroadcastApi are fetched from the AppComponent on every request. The SimpleExoPlayer and
 * PlayerPresenter are wrapped in DoubleCheck, so each is created on first use and then reused for
 * the life of this component instance. inject passes those two reused objects into a
 * PlayerFragment, so repeated injections from one component share one player and one presenter.
 */
package com.mirevio.mirevio.player;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.player.presenter.PlayerPresenter;
import com.mirevio.mirevio.player.view.PlayerFragment;
import com.mirevio.mirevio.player.view.PlayerFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPlayerComponent implements PlayerComponent {
  private Provider<Context> getAppContextProvider;
  private Provider<SimpleExoPlayer> providesSimpleExoPlayerProvider;
  private Provider<BroadcastApi> getBroadcastApiProvider;
  private Provider<PlayerPresenter> providesPlayerPresenterProvider;
  private MembersInjector<PlayerFragment> playerFragmentMembersInjector;

  private DaggerPlayerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Adapter over the AppComponent with no caching: each get calls getAppContext again, and a
    // null result becomes a NullPointerException instead of being passed on.
    this.getAppContextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        Context returnValue = appComponent.getAppContext();
        if (returnValue == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return returnValue;
      }
    };

    // Must come after the context provider is assigned, because create captures that field's
    // current value. DoubleCheck then builds the player on the first get and returns that same
    // instance afterwards.
    this.providesSimpleExoPlayerProvider = DoubleCheck.provider(PlayerModule_ProvidesSimpleExoPlayerFactory.create(builder.playerModule, getAppContextProvider));
    this.getBroadcastApiProvider = new Factory<BroadcastApi>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public BroadcastApi get() {
        BroadcastApi returnValue = appComponent.getBroadcastApi();
        if (returnValue == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return returnValue;
      }
    };

    this.providesPlayerPresenterProvider = DoubleCheck.provider(PlayerModule_ProvidesPlayerPresenterFactory.create(builder.playerModule, getBroadcastApiProvider));
    this.playerFragmentMembersInjector = PlayerFragment_MembersInjector.create(providesSimpleExoPlayerProvider, providesPlayerPresenterProvider);
  }


  @Override
  public void inject(PlayerFragment fragment) {
    playerFragmentMembersInjector.injectMembers(fragment);
  }


  public static final class Builder {
    private PlayerModule playerModule;

    private AppComponent appComponent;

    private Builder() {  }


    public PlayerComponent build() {
      // Both dependencies are required, and a missing one fails here with the type's name rather
      // than later during injection.
      if (playerModule == null) {
      throw new IllegalStateException(PlayerModule.class.getCanonicalName() + " must be set");
      }
    if (appComponent == null) {
      throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
    }
      return new DaggerPlayerComponent(this);
    }


    public Builder playerModule(PlayerModule playerModule) {
      // checkNotNull throws at once on null, so the failure points at the caller that passed it.
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }


    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
