/*
 * Wires the object graph for the games landing activity, the game page activity, and the page's
 * leaderboard and broadcasts fragments. Preference, Realm, friend API and game API bindings are
 * fetched from the app component on each request. On top of them, initialize builds one cached
 * friend list repository and one cached game repository per component. The page, leaderboard and
 * broadcasts presenters are each cached and built on that shared game repository. The landing
 * activity instead receives a game service whose provider adds no caching here, and each inject
 * method only delegates to a members injector prepared in initialize.
 */
package com.mirevio.mirevio.game;

import android.support.v4.app.Fragment;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.GameApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.data.GameService;
import com.mirevio.mirevio.game.data.GameService_Factory;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.landing.GamesLandingActivity;
import com.mirevio.mirevio.game.landing.GamesLandingActivity_MembersInjector;
import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter;
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;
import com.mirevio.mirevio.game.page.presenter.GamePagePresenter;
import com.mirevio.mirevio.game.page.view.GameBroadcastsFragment;
import com.mirevio.mirevio.game.page.view.GameBroadcastsFragment_MembersInjector;
import com.mirevio.mirevio.game.page.view.GameLeaderboardFragment;
import com.mirevio.mirevio.game.page.view.GameLeaderboardFragment_MembersInjector;
import com.mirevio.mirevio.game.page.view.GamePageActivity;
import com.mirevio.mirevio.game.page.view.GamePageActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Build instances only through builder(). AppComponent is required and LegacyGameActivityModule
 * defaults to a new instance.
 */
public final class DaggerGameComponent implements GameComponent {
  /**
   * Set once in initialize, which the constructor always runs before the instance is returned, so
   * the inject methods never see these fields null.
   */
  private MembersInjector<GamesLandingActivity> gamesLandingActivityMembersInjector;
  private MembersInjector<GameBroadcastsFragment> gameBroadcastsFragmentMembersInjector;
  private MembersInjector<GameLeaderboardFragment> gameLeaderboardFragmentMembersInjector;
  private MembersInjector<GamePageActivity> gamePageActivityMembersInjector;
  private Provider<Preference<User>> getUserPreferenceProvider;
  private Provider<Realm> getRealmProvider;
  private Provider<FriendApi> getFriendApiProvider;
  private Provider<FriendListRepository> provideFriendListRepositoryProvider;
  private Provider<GameApi> getGameApiProvider;
  private Provider<GameService> gameServiceProvider;
  private Provider<LegacyGameRepository> provideGameRepositoryProvider;
  private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
  private Provider<GamePagePresenter> provideGamePagePresenterProvider;
  private Provider<GameLeaderboardPresenter> provideGameLeaderboardPresenterProvider;
  private Provider<GameBroadcastsPresenter> provideGameBroadcastsPresenterProvider;

  private DaggerGameComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each app-component provider re-invokes its getter on every get() and throws
    // NullPointerException with this message when the app component returns null; no result is
    // stored.
    this.getUserPreferenceProvider =
        new Factory<Preference<User>>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Preference<User> get() {
            return Preconditions.checkNotNull(
                appComponent.getUserPreference(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getRealmProvider =
        new Factory<Realm>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Realm get() {
            return Preconditions.checkNotNull(
                appComponent.getRealm(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFriendApiProvider =
        new Factory<FriendApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FriendApi get() {
            return Preconditions.checkNotNull(
                appComponent.getFriendApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached by DoubleCheck, so the game service, the game repository and the leaderboard
    // presenter all share one friend list repository per component instance. It must be assigned
    // after the preference, Realm and friend API providers, because create captures their current
    // values and the factory constructor asserts they are non-null.
    this.provideFriendListRepositoryProvider =
        DoubleCheck.provider(
            GameModule_ProvideFriendListRepositoryFactory.create(
                builder.gameModule,
                getUserPreferenceProvider,
                getRealmProvider,
                getFriendApiProvider));

    this.getGameApiProvider =
        new Factory<GameApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GameApi get() {
            return Preconditions.checkNotNull(
                appComponent.getGameApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in DoubleCheck, so this component adds no caching for the game service; it reads
    // the cached friend list repository but uncached preference and game API providers.
    this.gameServiceProvider =
        GameService_Factory.create(
            getUserPreferenceProvider,
            provideFriendListRepositoryProvider,
            getGameApiProvider);

    this.gamesLandingActivityMembersInjector =
        GamesLandingActivity_MembersInjector.create(gameServiceProvider);

    // The game repository is cached the same way and feeds the three presenters below, so they all
    // work on one instance within this component.
    this.provideGameRepositoryProvider =
        DoubleCheck.provider(
            GameModule_ProvideGameRepositoryFactory.create(
                builder.gameModule,
                getUserPreferenceProvider,
                provideFriendListRepositoryProvider,
                getGameApiProvider));

    // The page presenter is cached, and both it and the dispatching injector must exist before the
    // page activity's injector is created.
    this.provideGamePagePresenterProvider =
        DoubleCheck.provider(
            GameModule_ProvideGamePagePresenterFactory.create(
                builder.gameModule, provideGameRepositoryProvider));

    // No fragment injector is contributed in this component, so the dispatcher's map is empty.
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(
            MapFactory
                .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                    emptyMapProvider());

    // The page activity gets both the dispatcher and the cached page presenter in one injection.
    this.gamePageActivityMembersInjector =
        GamePageActivity_MembersInjector.create(
            dispatchingAndroidInjectorProvider, provideGamePagePresenterProvider);

    // Built from both cached repositories. For example, injecting the leaderboard fragment first
    // forces the game repository, which in turn forces the friend list repository, so the second
    // get() here reuses that friend list repository rather than making another.
    this.provideGameLeaderboardPresenterProvider =
        DoubleCheck.provider(
            GameModule_ProvideGameLeaderboardPresenterFactory.create(
                builder.gameModule,
                provideGameRepositoryProvider,
                provideFriendListRepositoryProvider));

    this.gameLeaderboardFragmentMembersInjector =
        GameLeaderboardFragment_MembersInjector.create(
            provideGameLeaderboardPresenterProvider);

    // Shares the cached game repository with the page and leaderboard presenters.
    this.provideGameBroadcastsPresenterProvider =
        DoubleCheck.provider(
            GameModule_ProvideGameBroadcastsPresenterFactory.create(
                builder.gameModule, provideGameRepositoryProvider));

    this.gameBroadcastsFragmentMembersInjector =
        GameBroadcastsFragment_MembersInjector.create(
            provideGameBroadcastsPresenterProvider);
  }

  /**
   * Injects a game service through its provider; any repositories it depends on are reused once
   * built.
   */
  @Override
  public void inject(GamesLandingActivity gamesLandingActivity) {
    gamesLandingActivityMembersInjector.injectMembers(gamesLandingActivity);
  }

  @Override
  public void inject(GamePageActivity gamePageActivity) {
    gamePageActivityMembersInjector.injectMembers(gamePageActivity);
  }

  @Override
  public void inject(GameLeaderboardFragment gameLeaderboardFragment) {
    gameLeaderboardFragmentMembersInjector.injectMembers(gameLeaderboardFragment);
  }

  @Override
  public void inject(GameBroadcastsFragment gameBroadcastsFragment) {
    gameBroadcastsFragmentMembersInjector.injectMembers(gameBroadcastsFragment);
  }

  /**
   * Holds the inputs for one component, and the setters may be called in any order before build().
   */
  public static final class Builder {
    private LegacyGameActivityModule gameModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is defaulted. A missing AppComponent throws IllegalStateException,
     * because every API and Realm binding comes from it.
     */
    public GameComponent build() {
      if (gameModule == null) {
        this.gameModule = new LegacyGameActivityModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGameComponent(this);
    }

    /**
     * Rejects null with NullPointerException and returns this for chaining; a later call replaces
     * the earlier module.
     */
    public Builder gameModule(LegacyGameActivityModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    /**
     * Required before build(), and null is rejected here rather than at build time.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
