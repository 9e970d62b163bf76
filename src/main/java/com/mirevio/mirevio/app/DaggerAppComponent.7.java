package com.mirevio.mirevio.app;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.channel2.donation.DonationDialogFragment;
import com.mirevio.mirevio.channel2.donation.DonationDialogFragment_MembersInjector;
import com.mirevio.mirevio.chat.ChatFragment;
import com.mirevio.mirevio.chat.ChatFragment_MembersInjector;
import com.mirevio.mirevio.chat.ChatUserFragment;
import com.mirevio.mirevio.chat.ChatUserFragment_MembersInjector;
import com.mirevio.mirevio.chat.Chatroom_Factory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefsFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesFriendApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesSearchApiFactory;
import com.mirevio.mirevio.db.MirevioDb;
import com.mirevio.mirevio.friend.add.AddFriendModule;
import com.mirevio.mirevio.friend.add.AddFriendModule_ProvidesAddByUsernamePresenterFactory;
import com.mirevio.mirevio.friend.add.presenter.AddByUsernamePresenter;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment_MembersInjector;
import com.mirevio.mirevio.friend.list.FriendListModule;
import com.mirevio.mirevio.friend.list.FriendListModule_ProvideFriendListPresenterFactory;
import com.mirevio.mirevio.friend.list.FriendListModule_ProvideFriendListRepositoryFactory;
import com.mirevio.mirevio.friend.list.FriendListModule_ProvidesFriendRequestListPresenterFactory;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.friend.list.presenter.FriendListPresenter;
import com.mirevio.mirevio.friend.list.presenter.FriendRequestListPresenter;
import com.mirevio.mirevio.friend.list.view.FriendListFragment;
import com.mirevio.mirevio.friend.list.view.FriendListFragment_MembersInjector;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment;
import com.mirevio.mirevio.friend.list.view.FriendRequestListFragment_MembersInjector;
import com.mirevio.mirevio.legacy.BroadcastsFragment;
import com.mirevio.mirevio.legacy.BroadcastsFragment_MembersInjector;
import com.mirevio.mirevio.legacy.DrawerFragment;
import com.mirevio.mirevio.legacy.DrawerFragment_MembersInjector;
import com.mirevio.mirevio.legacy.EditProfileFragment_MembersInjector;
import com.mirevio.mirevio.network.NetworkModule_ProvidesOkHttpClientFactory;
import com.mirevio.mirevio.photo.RecentPhotoListFragment;
import com.mirevio.mirevio.photo.RecentPhotoListFragment_MembersInjector;
import com.mirevio.mirevio.photo.StickerListFragment;
import com.mirevio.mirevio.photo.StickerListFragment_MembersInjector;
import com.mirevio.mirevio.settings.GeneralSettingsFragment;

import dagger.internal.Preconditions;

import io.realm.Realm;

/**
 * Root component. It holds the app-wide providers that every per-fragment subcomponent below uses.
 * The subcomponents are inner classes, so they read these fields and the
 * getPreferenceOfUser()-style getters straight from the enclosing instance.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * These shared provider fields are not final and are read when a subcomponent is constructed or
   * injected. They must therefore be assigned before any subcomponent builder's build() is called,
   * or the subcomponent captures or dereferences null.
   */
  private DataModule_ProvidesUserPrefsFactory providesUserPrefsProvider;

  private javax.inject.Provider<AuthTokenDao> providesAuthTokenDaoProvider;

  private ApiModule_ProvidesFriendApiFactory providesFriendApiProvider;

  private javax.inject.Provider<MirevioDb> providesMirevioDbProvider;

  private NetworkModule_ProvidesOkHttpClientFactory providesOkHttpClientProvider;

  private javax.inject.Provider<Realm> providesRealmProvider;

  private ApiModule_ProvidesSearchApiFactory providesSearchApiProvider;

  /**
   * This subcomponent keeps no state of its own. Every value it injects comes from the root
   * component's getters or providers at the moment inject() runs.
   */
  private final class DrawerFragmentSubcomponentImpl
      implements BinderModule_ContributeDrawerFragmentInjector.DrawerFragmentSubcomponent {
    private DrawerFragmentSubcomponentImpl(DrawerFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(DrawerFragment instance) {
      injectDrawerFragment(instance);
    }

    private DrawerFragment injectDrawerFragment(DrawerFragment instance) {
      // The EditProfileFragment injector runs first, then the DrawerFragment injectors. Each is
      // handed its own getPreferenceOfUser() result.
      EditProfileFragment_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      DrawerFragment_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      DrawerFragment_MembersInjector.injectDeviceTokenStore(instance, getNamedPreferenceOfString());
      DrawerFragment_MembersInjector.injectUserApi(instance, getUserApi());
      DrawerFragment_MembersInjector.injectFriendApi(instance, getFriendApi());
      // The database is taken from the shared root provider on every inject() call, not cached in
      // this subcomponent.
      DrawerFragment_MembersInjector.injectDb(instance, providesMirevioDbProvider.get());
      return instance;
    }
  }

  private final class ChatFragmentSubcomponentBuilder
      extends BinderModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent.Builder {
    private ChatFragment seedInstance;

    @Override
    public BinderModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent build() {
      // build() refuses to create the subcomponent until seedInstance() has been called with the
      // fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChatFragment.class.getCanonicalName() + " must be set");
      }
      return new ChatFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatFragment instance) {
     seedInstance = Preconditions.a(instance);
    }
  }

  private final class ChatFragmentSubcomponentImpl
      implements BinderModule_ContributeChatFragmentInjector.ChatFragmentSubcomponent {
    private Chatroom_Factory chatroomProvider;

    private ChatFragmentSubcomponentImpl(ChatFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatFragmentSubcomponentBuilder builder) {
      // One Chatroom_Factory per ChatFragment subcomponent, built from the shared OkHttp client
      // and user prefs providers. It is created once here and reused on every inject() of this
      // subcomponent.
      this.chatroomProvider = Chatroom_Factory.create(providesOkHttpClientProvider, providesUserPrefsProvider);
    }

    @Override
    public void inject(ChatFragment instance) {
      injectChatFragment(instance);
    }

    private ChatFragment injectChatFragment(ChatFragment instance) {
      // The fragment receives the factory itself, not a Chatroom. Chatrooms are created only when
      // the fragment asks the factory, not at injection time.
      ChatFragment_MembersInjector.injectMChatroomProvider(instance, chatroomProvider);
      ChatFragment_MembersInjector.injectUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  private final class ChatUserFragmentSubcomponentBuilder
      extends BinderModule_ContributeChatUserFragmentInjector.ChatUserFragmentSubcomponent.Builder {
    private ChatUserFragment seedInstance;

    @Override
    public BinderModule_ContributeChatUserFragmentInjector.ChatUserFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChatUserFragment.class.getCanonicalName() + " must be set");
      }
      return new ChatUserFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatUserFragment instance) {
     seedInstance = Preconditions.a(instance);
    }
  }

  private final class ChatUserFragmentSubcomponentImpl
      implements BinderModule_ContributeChatUserFragmentInjector.ChatUserFragmentSubcomponent {
    /**
     * No fields and no initialize(): the only dependency, user prefs, comes from the root
     * component.
     */
    private ChatUserFragmentSubcomponentImpl(ChatUserFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ChatUserFragment instance) {
      injectChatUserFragment(instance);
    }

    private ChatUserFragment injectChatUserFragment(ChatUserFragment instance) {
      ChatUserFragment_MembersInjector.injectMyuserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  private final class FriendListFragmentSubcomponentBuilder
      extends BinderModule_ContributeFriendListFragmentInjector.FriendListFragmentSubcomponent.Builder {
    private FriendListModule friendListModule;

    private FriendListFragment seedInstance;

    @Override
    public BinderModule_ContributeFriendListFragmentInjector.FriendListFragmentSubcomponent build() {
      // A FriendListModule is created with its no-argument constructor when none was set.
      // initialize() then never sees a null module.
      if (friendListModule == null) {
        this.friendListModule = new FriendListModule();
      }
      // A missing seed is the only failure case in build(): it throws IllegalStateException naming
      // the fragment class. The seed is checked but not passed on to the injections.
      if (seedInstance == null) {
        throw new IllegalStateException(
            FriendListFragment.class.getCanonicalName() + " must be set");
      }
      return new FriendListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendListFragment instance) {
     seedInstance = Preconditions.a(instance);
    }
  }

  private final class FriendListFragmentSubcomponentImpl
      implements BinderModule_ContributeFriendListFragmentInjector.FriendListFragmentSubcomponent {
    private javax.inject.Provider<FriendListRepository> provideFriendListRepositoryProvider;

    private javax.inject.Provider<FriendListPresenter> provideFriendListPresenterProvider;

    /**
     * The constructor only delegates to initialize(), which reads builder.friendListModule.
     * build() has already defaulted that module, so it is non-null here.
     */
    private FriendListFragmentSubcomponentImpl(FriendListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FriendListFragmentSubcomponentBuilder builder) {
      // The repository provider must be assigned before the next line runs, because the presenter
      // factory is given this field. If the two lines were swapped, the presenter factory would
      // receive null in place of the repository provider.
      this.provideFriendListRepositoryProvider = dagger.internal.DoubleCheck.a(FriendListModule_ProvideFriendListRepositoryFactory.create(builder.friendListModule, providesUserPrefsProvider, providesRealmProvider, providesFriendApiProvider));
      this.provideFriendListPresenterProvider = dagger.internal.DoubleCheck.a(FriendListModule_ProvideFriendListPresenterFactory.create(builder.friendListModule, provideFriendListRepositoryProvider));
    }

    @Override
    public void inject(FriendListFragment instance) {
      injectFriendListFragment(instance);
    }

    private FriendListFragment injectFriendListFragment(FriendListFragment instance) {
      // The presenter is fetched from its provider at injection time, once per inject() call.
      FriendListFragment_MembersInjector.injectPresenter(instance, provideFriendListPresenterProvider.get());
      return instance;
    }
  }

  private final class FriendRequestListFragmentSubcomponentBuilder
      extends BinderModule_ContributeFriendRequestListFragmentInjector.FriendRequestListFragmentSubcomponent.Builder {
    private FriendListModule friendListModule;

    private FriendRequestListFragment seedInstance;

    @Override
    public BinderModule_ContributeFriendRequestListFragmentInjector.FriendRequestListFragmentSubcomponent build() {
      // Same defaulting as the friend list builder. This subcomponent gets its own
      // FriendListModule instance unless one was set on the builder.
      if (friendListModule == null) {
        this.friendListModule = new FriendListModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            FriendRequestListFragment.class.getCanonicalName() + " must be set");
      }
      return new FriendRequestListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendRequestListFragment instance) {
     seedInstance = Preconditions.a(instance);
    }
  }

  private final class FriendRequestListFragmentSubcomponentImpl
      implements BinderModule_ContributeFriendRequestListFragmentInjector.FriendRequestListFragmentSubcomponent {
    private javax.inject.Provider<FriendRequestListPresenter> providesFriendRequestListPresenterProvider;

    private FriendRequestListFragmentSubcomponentImpl(FriendRequestListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FriendRequestListFragmentSubcomponentBuilder builder) {
      // Unlike the friend list subcomponent, the request list presenter is built from the friend
      // API alone, not from a repository.
      this.providesFriendRequestListPresenterProvider = dagger.internal.DoubleCheck.a(FriendListModule_ProvidesFriendRequestListPresenterFactory.create(builder.friendListModule, providesFriendApiProvider));
    }

    @Override
    public void inject(FriendRequestListFragment instance) {
      injectFriendRequestListFragment(instance);
    }

    private FriendRequestListFragment injectFriendRequestListFragment(
        FriendRequestListFragment instance) {
      FriendRequestListFragment_MembersInjector.injectPresenter(instance, providesFriendRequestListPresenterProvider.get());
      // Besides the presenter, this fragment also gets the user prefs from the root component's
      // getter.
      FriendRequestListFragment_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  private final class AddByUsernameFragmentSubcomponentBuilder
      extends BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent.Builder {
    private AddFriendModule addFriendModule;

    private AddByUsernameFragment seedInstance;

    @Override
    public BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent build() {
      // An AddFriendModule is created on demand, so initialize() can always pass a non-null module
      // to the presenter factory.
      if (addFriendModule == null) {
        this.addFriendModule = new AddFriendModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            AddByUsernameFragment.class.getCanonicalName() + " must be set");
      }
      return new AddByUsernameFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddByUsernameFragment instance) {
     seedInstance = Preconditions.a(instance);
    }
  }

  private final class AddByUsernameFragmentSubcomponentImpl
      implements BinderModule_ContributeAddByUsernameFragmentInjector.AddByUsernameFragmentSubcomponent {
    private javax.inject.Provider<AddByUsernamePresenter> providesAddByUsernamePresenterProvider;

    private AddByUsernameFragmentSubcomponentImpl(AddByUsernameFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddByUsernameFragmentSubcomponentBuilder builder) {
      // The add-by-username presenter depends on three shared providers: the friend API, the
      // search API and user prefs. All three must already be set on the root component.
      this.providesAddByUsernamePresenterProvider = dagger.internal.DoubleCheck.a(AddFriendModule_ProvidesAddByUsernamePresenterFactory.create(builder.addFriendModule, providesFriendApiProvider, providesSearchApiProvider, providesUserPrefsProvider));
    }

    @Override
    public void inject(AddByUsernameFragment instance) {
      injectAddByUsernameFragment(instance);
    }

    private AddByUsernameFragment injectAddByUsernameFragment(AddByUsernameFragment instance) {
      AddByUsernameFragment_MembersInjector.injectPresenter(instance, providesAddByUsernamePresenterProvider.get());
      return instance;
    }
  }

  private final class BroadcastsFragmentSubcomponentBuilder
      extends BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent.Builder {
    private BroadcastsFragment seedInstance;

    @Override
    public BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BroadcastsFragment.class.getCanonicalName() + " must be set");
      }
      return new BroadcastsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BroadcastsFragment instance) {
     seedInstance = Preconditions.a(instance);
    }
  }

  private final class BroadcastsFragmentSubcomponentImpl
      implements BinderModule_ContributeBroadcastsFragmentInjector.BroadcastsFragmentSubcomponent {
    /**
     * Stateless subcomponent; the broadcasts fragment only receives user prefs at injection.
     */
    private BroadcastsFragmentSubcomponentImpl(BroadcastsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(BroadcastsFragment instance) {
      injectBroadcastsFragment(instance);
    }

    private BroadcastsFragment injectBroadcastsFragment(BroadcastsFragment instance) {
      BroadcastsFragment_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  private final class GeneralSettingsFragmentSubcomponentBuilder
      extends BinderModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder {
    private GeneralSettingsFragment seedInstance;

    @Override
    public BinderModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            GeneralSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new GeneralSettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GeneralSettingsFragment instance) {
     seedInstance = Preconditions.a(instance);
    }
  }

  private final class GeneralSettingsFragmentSubcomponentImpl
      implements BinderModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent {
    private GeneralSettingsFragmentSubcomponentImpl(GeneralSettingsFragmentSubcomponentBuilder builder) {}

    /**
     * Nothing is injected into GeneralSettingsFragment. The call returns without touching the
     * instance, although build() still requires a seed.
     */
    @Override
    public void inject(GeneralSettingsFragment instance) {}
  }

  private final class DonationDialogFragmentSubcomponentBuilder
      extends BinderModule_ContributeDonationDialogFragmentInjector.DonationDialogFragmentSubcomponent.Builder {
    private DonationDialogFragment seedInstance;

    @Override
    public BinderModule_ContributeDonationDialogFragmentInjector.DonationDialogFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DonationDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new DonationDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DonationDialogFragment instance) {
     seedInstance = Preconditions.a(instance);
    }
  }

  private final class DonationDialogFragmentSubcomponentImpl
      implements BinderModule_ContributeDonationDialogFragmentInjector.DonationDialogFragmentSubcomponent {
    private DonationDialogFragmentSubcomponentImpl(DonationDialogFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(DonationDialogFragment instance) {
      injectDonationDialogFragment(instance);
    }

    private DonationDialogFragment injectDonationDialogFragment(DonationDialogFragment instance) {
      // The auth token DAO is read from the shared root provider each time a donation dialog is
      // injected.
      DonationDialogFragment_MembersInjector.injectAuthTokenDao(instance, providesAuthTokenDaoProvider.get());
      return instance;
    }
  }

  private final class RecentPhotoListFragmentSubcomponentBuilder
      extends BinderModule_ContributeRecentPhotoListFragmentInjector.RecentPhotoListFragmentSubcomponent.Builder {
    private RecentPhotoListFragment seedInstance;

    @Override
    public BinderModule_ContributeRecentPhotoListFragmentInjector.RecentPhotoListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RecentPhotoListFragment.class.getCanonicalName() + " must be set");
      }
      return new RecentPhotoListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RecentPhotoListFragment instance) {
     seedInstance = Preconditions.a(instance);
    }
  }

  private final class RecentPhotoListFragmentSubcomponentImpl
      implements BinderModule_ContributeRecentPhotoListFragmentInjector.RecentPhotoListFragmentSubcomponent {
    private RecentPhotoListFragmentSubcomponentImpl(RecentPhotoListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(RecentPhotoListFragment instance) {
      injectRecentPhotoListFragment(instance);
    }

    private RecentPhotoListFragment injectRecentPhotoListFragment(RecentPhotoListFragment instance) {
      // Both APIs come from root-level getters, so photo list fragments share whatever those
      // getters return.
      RecentPhotoListFragment_MembersInjector.injectChatApi(instance, getChatApi());
      RecentPhotoListFragment_MembersInjector.injectPhotoApi(instance, getPhotoApi());
      return instance;
    }
  }

  private final class StickerListFragmentSubcomponentBuilder
      extends BinderModule_ContributeStickerListFragmentInjector.StickerListFragmentSubcomponent.Builder {
    private StickerListFragment seedInstance;

    @Override
    public BinderModule_ContributeStickerListFragmentInjector.StickerListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            StickerListFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StickerListFragment instance) {
     seedInstance = Preconditions.a(instance);
    }
  }

  private final class StickerListFragmentSubcomponentImpl
      implements BinderModule_ContributeStickerListFragmentInjector.StickerListFragmentSubcomponent {
    private StickerListFragmentSubcomponentImpl(StickerListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(StickerListFragment instance) {
      injectStickerListFragment(instance);
    }

    private StickerListFragment injectStickerListFragment(StickerListFragment instance) {
      // Only the chat API is injected here, unlike the recent photo list, which also gets the
      // photo API.
      StickerListFragment_MembersInjector.injectChatApi(instance, getChatApi());
      return instance;
    }
  }
}
