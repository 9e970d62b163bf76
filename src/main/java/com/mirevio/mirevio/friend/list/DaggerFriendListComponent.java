/*
 * Wires the friend-list graph used to inject FriendListFragment and FriendRequestListFragment. The
 * Builder requires the app component and defaults FriendListModule, and initialize then builds the
 * providers in dependency order. The user preference, Realm and friend API come from the app
 * component on every request. The repository and both presenters are cached per component
 * instance. The list presenter is built on the cached repository, while the request-list presenter
 * uses only the friend API.
 */
package com.mirevio.mirevio.friend.list;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.friend.list.presenter.FriendListPresenter;
import com.mirevio.mirevio.friend.list.presenter.FriendRequestListPresenter;
import com.mirevio.mirevio.friend.list.view.FriendListFragment;
import com.mirevio.mirevio.friend.list.view.FriendListFragment_MembersInjector;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class DaggerFriendListComponent implements FriendListComponent {
  private Provider<Preference<User>> getUserPreferenceProvider;
  private Provider<Realm> getRealmProvider;
  private Provider<FriendApi> getFriendApiProvider;
  private Provider<FriendListRepository> provideFriendListRepositoryProvider;
  private Provider<FriendListPresenter> provideFriendListPresenterProvider;
  private MembersInjector<FriendListFragment> friendListFragmentMembersInjector;
  private Provider<FriendRequestListPresenter> providesFriendRequestListPresenterProvider;
  private MembersInjector<FriendRequestListFragment>
      friendRequestListFragmentMembersInjector;

  private DaggerFriendListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Re-queries the app component on every get() and turns a null result into a
    // NullPointerException carrying this message; the Realm and friend API providers below follow
    // the same pattern.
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

    // Cached with DoubleCheck, so every consumer in this component shares one repository, and the
    // user preference, Realm and friend API are fetched only for that first build. This must
    // follow the three providers it reads, because their current field values are captured here.
    this.provideFriendListRepositoryProvider =
        DoubleCheck.provider(
            FriendListModule_ProvideFriendListRepositoryFactory.create(
                builder.friendListModule,
                getUserPreferenceProvider,
                getRealmProvider,
                getFriendApiProvider));

    // Wraps the cached repository provider, so the single list presenter is built on that same
    // repository instance.
    this.provideFriendListPresenterProvider =
        DoubleCheck.provider(
            FriendListModule_ProvideFriendListPresenterFactory.create(
                builder.friendListModule, provideFriendListRepositoryProvider));

    this.friendListFragmentMembersInjector =
        FriendListFragment_MembersInjector.create(provideFriendListPresenterProvider);

    // Also cached per component; it depends only on the friend API, not on the repository.
    this.providesFriendRequestListPresenterProvider =
        DoubleCheck.provider(
            FriendListModule_ProvidesFriendRequestListPresenterFactory.create(
                builder.friendListModule, getFriendApiProvider));

    // The user preference is passed straight from the app component and fetched again on each
    // injection.
    this.friendRequestListFragmentMembersInjector =
        FriendRequestListFragment_MembersInjector.create(
            providesFriendRequestListPresenterProvider, getUserPreferenceProvider);
  }

  /**
   * Fills the fragment's injected fields; the first injection triggers building the repository and
   * then the presenter.
   */
  @Override
  public void inject(FriendListFragment friendListFragment) {
    friendListFragmentMembersInjector.injectMembers(friendListFragment);
  }

  /**
   * Reuses the request-list presenter already built for an earlier fragment of this component, if
   * there was one.
   */
  @Override
  public void inject(FriendRequestListFragment friendRequestListFragment) {
    friendRequestListFragmentMembersInjector.injectMembers(friendRequestListFragment);
  }

  public static final class Builder {
    private FriendListModule friendListModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fills in a default FriendListModule when none was given, then fails with
     * IllegalStateException if appComponent(...) was never called, so an unusable component is
     * never returned.
     */
    public FriendListComponent build() {
      if (friendListModule == null) {
        this.friendListModule = new FriendListModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFriendListComponent(this);
    }

    /**
     * Both setters reject null with NullPointerException and return this for chaining; calling one
     * twice keeps the last value.
     */
    public Builder friendListModule(FriendListModule friendListModule) {
      this.friendListModule = Preconditions.checkNotNull(friendListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
