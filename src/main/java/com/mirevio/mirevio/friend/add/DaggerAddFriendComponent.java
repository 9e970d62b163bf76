/*
 * Builds and holds the object graph that injects an AddByUsernameFragment. A Builder collects the
 * app component, which is required, and an optional AddFriendModule. The private constructor then
 * wires every provider once in initialize. The friend API, search API and user preference are
 * pulled from the app component on each request. The presenter built from them is cached, so every
 * fragment injected through one component instance gets the same presenter.
 */
package com.mirevio.mirevio.friend.add;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.SearchApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.add.presenter.AddByUsernamePresenter;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddFriendComponent implements AddFriendComponent {
  private Provider<FriendApi> getFriendApiProvider;
  private Provider<SearchApi> getSearchApiProvider;
  private Provider<Preference<User>> getUserPreferenceProvider;
  private Provider<AddByUsernamePresenter> providesAddByUsernamePresenterProvider;
  private MembersInjector<AddByUsernameFragment> addByUsernameFragmentMembersInjector;

  private DaggerAddFriendComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() asks the app component again and throws NullPointerException with this message if
    // it returns null; nothing is cached at this level.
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

    this.getSearchApiProvider =
        new Factory<SearchApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SearchApi get() {
            return Preconditions.checkNotNull(
                appComponent.getSearchApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // DoubleCheck keeps the first presenter it builds and returns it on every later get(), so the
    // API and preference providers are read only for that first build. The three providers above
    // must already be assigned when this runs, because their current field values are passed in
    // here.
    this.providesAddByUsernamePresenterProvider =
        DoubleCheck.provider(
            AddFriendModule_ProvidesAddByUsernamePresenterFactory.create(
                builder.addFriendModule,
                getFriendApiProvider,
                getSearchApiProvider,
                getUserPreferenceProvider));

    this.addByUsernameFragmentMembersInjector =
        AddByUsernameFragment_MembersInjector.create(providesAddByUsernamePresenterProvider);
  }

  /**
   * Sets the fragment's injected fields; the presenter is built on the first call and reused after
   * that.
   */
  @Override
  public void inject(AddByUsernameFragment fragment) {
    addByUsernameFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AddFriendModule addFriendModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a new AddFriendModule, but a missing app component throws
     * IllegalStateException, since the API and preference bindings come only from it.
     */
    public AddFriendComponent build() {
      if (addFriendModule == null) {
        this.addFriendModule = new AddFriendModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddFriendComponent(this);
    }

    public Builder addFriendModule(AddFriendModule addFriendModule) {
      this.addFriendModule = Preconditions.checkNotNull(addFriendModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
