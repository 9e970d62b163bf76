package com.mirevio.mirevio.app;
import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.mirevio.mirevio.channel2.ChannelModule;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesBandwidthMeterFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesBroadcastPlayerPresenterFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesChannelPresenterFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesSimpleExoPlayerFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesTrackSelectorFactory;
import com.mirevio.mirevio.channel2.ChannelModule_ProvidesVodPlayerPresenterFactory;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.channel2.view.ChannelActivity2_MembersInjector;
import com.mirevio.mirevio.channel2.view.VodActivity;
import com.mirevio.mirevio.channel2.view.VodActivity_MembersInjector;
import com.mirevio.mirevio.chat.ChatUserActivity;
import com.mirevio.mirevio.chat.ChatUserActivity_MembersInjector;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesBroadcastApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesFriendApiFactory;
import com.mirevio.mirevio.friend.add.view.AddFriendActivity;
import com.mirevio.mirevio.friend.add.view.AddFriendActivity_MembersInjector;
import com.mirevio.mirevio.friend.list.view.FriendListActivity;
import com.mirevio.mirevio.friend.list.view.FriendListActivity_MembersInjector;
import com.mirevio.mirevio.legacy.LikedVideosActivity;
import com.mirevio.mirevio.legacy.ProfileAboutActivity;
import com.mirevio.mirevio.legacy.ProfileAboutActivity_MembersInjector;
import com.mirevio.mirevio.legacy.SelectUsersActivity;
import com.mirevio.mirevio.legacy.SelectUsersActivity_MembersInjector;
import com.mirevio.mirevio.legacy.ShareToFollowersActivity;
import com.mirevio.mirevio.legacy.ShareToFollowersActivity_MembersInjector;
import com.mirevio.mirevio.photo.EditPhotoActivity;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root component. Inner subcomponents read these fields through DaggerAppComponent.this when they
 * initialize. So a field must hold its provider before any subcomponent that uses it is built,
 * because each subcomponent keeps the provider object the field held at that moment.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> providesApplicationContextProvider;

  private ApiModule_ProvidesBroadcastApiFactory providesBroadcastApiProvider2;

  private ApiModule_ProvidesFriendApiFactory providesFriendApiProvider;

  private Provider<SocketHelper> providesSocketHelperProvider;

  /**
   * Holds no state of its own. Every inject call sets the fragment injector and the user
   * preference on the given activity.
   */
  private final class ChatUserActivitySubcomponentImpl
      implements BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent {

    private ChatUserActivitySubcomponentImpl(ChatUserActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ChatUserActivity instance) {
      injectChatUserActivity(instance);
    }

    private ChatUserActivity injectChatUserActivity(ChatUserActivity instance) {
      ChatUserActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ChatUserActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  /**
   * Rule for every builder of this shape: seedInstance must be called with a non-null activity
   * before build, or build throws IllegalStateException.
   */
  private final class ChatUserActivitySubcomponentBuilder
      extends BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent.Builder {
    private ChatUserActivity seedInstance;

    @Override
    public BinderModule_ContributeChatUserActivityInjector.ChatUserActivitySubcomponent build() {
      // checkNotNull never lets null into seedInstance, so null here can only mean seedInstance
      // was never called.
      if (seedInstance == null) {
        throw new IllegalStateException(ChatUserActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatUserActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatUserActivity instance) {
      // A null argument throws NullPointerException here, so the field is either unset or
      // non-null.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FriendListActivitySubcomponentImpl
      implements BinderModule_ContributeFriendListActivityInjector.FriendListActivitySubcomponent {

    private FriendListActivitySubcomponentImpl(FriendListActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(FriendListActivity instance) {
      injectFriendListActivity(instance);
    }

    private FriendListActivity injectFriendListActivity(FriendListActivity instance) {
      FriendListActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Same seed rule as the ChatUserActivity builder.
   */
  private final class FriendListActivitySubcomponentBuilder
      extends BinderModule_ContributeFriendListActivityInjector.FriendListActivitySubcomponent
          .Builder {
    private FriendListActivity seedInstance;

    @Override
    public BinderModule_ContributeFriendListActivityInjector.FriendListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FriendListActivity.class.getCanonicalName() + " must be set");
      }
      return new FriendListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FriendListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class AddFriendActivitySubcomponentImpl
      implements BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent {

    private AddFriendActivitySubcomponentImpl(AddFriendActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(AddFriendActivity instance) {
      injectAddFriendActivity(instance);
    }

    private AddFriendActivity injectAddFriendActivity(AddFriendActivity instance) {
      AddFriendActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Same seed rule as the ChatUserActivity builder.
   */
  private final class AddFriendActivitySubcomponentBuilder
      extends BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent
          .Builder {
    private AddFriendActivity seedInstance;

    @Override
    public BinderModule_ContributeAddFriendActivityInjector.AddFriendActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddFriendActivity.class.getCanonicalName() + " must be set");
      }
      return new AddFriendActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddFriendActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class LikedVideosActivitySubcomponentImpl
      implements BinderModule_ContributeLikedVideosActivityInjector.LikedVideosActivitySubcomponent {

    private LikedVideosActivitySubcomponentImpl(LikedVideosActivitySubcomponentBuilder builder) {
    }

    /**
     * This activity has no members injected here, so the call does nothing.
     */
    @Override
    public void inject(LikedVideosActivity instance) {}
  }

  /**
   * Same seed rule as the ChatUserActivity builder, even though inject does nothing with the
   * activity.
   */
  private final class LikedVideosActivitySubcomponentBuilder
      extends BinderModule_ContributeLikedVideosActivityInjector.LikedVideosActivitySubcomponent
          .Builder {
    private LikedVideosActivity seedInstance;

    @Override
    public BinderModule_ContributeLikedVideosActivityInjector.LikedVideosActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LikedVideosActivity.class.getCanonicalName() + " must be set");
      }
      return new LikedVideosActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LikedVideosActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class EditPhotoActivitySubcomponentImpl
      implements BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent {

    private EditPhotoActivitySubcomponentImpl(EditPhotoActivitySubcomponentBuilder builder) {
    }

    /**
     * This activity has no members injected here, so the call does nothing.
     */
    @Override
    public void inject(EditPhotoActivity instance) {}
  }

  private final class EditPhotoActivitySubcomponentBuilder
      extends BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent
          .Builder {
    private EditPhotoActivity seedInstance;

    @Override
    public BinderModule_ContributeEditPhotoActivityInjector.EditPhotoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditPhotoActivity.class.getCanonicalName() + " must be set");
      }
      return new EditPhotoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditPhotoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ProfileAboutActivitySubcomponentImpl
      implements BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent {

    private ProfileAboutActivitySubcomponentImpl(ProfileAboutActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ProfileAboutActivity instance) {
      injectProfileAboutActivity(instance);
    }

    private ProfileAboutActivity injectProfileAboutActivity(ProfileAboutActivity instance) {
      ProfileAboutActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  private final class ProfileAboutActivitySubcomponentBuilder
      extends BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent
          .Builder {
    private ProfileAboutActivity seedInstance;

    @Override
    public BinderModule_ContributeProfileAboutActivityInjector.ProfileAboutActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ProfileAboutActivity.class.getCanonicalName() + " must be set");
      }
      return new ProfileAboutActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileAboutActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Every provider here is wrapped in DoubleCheck, so one instance of this subcomponent creates
   * each binding at most once and returns that same object from every get(). A new subcomponent
   * instance builds its own meter, selector and player chain, so these objects are never shared
   * with VodActivity or with another subcomponent instance.
   */
  private final class ChannelActivity2SubcomponentImpl
      implements BinderModule_ContributeChannelActivity2Injector.ChannelActivity2Subcomponent {
    private Provider<AdaptiveTrackSelection.Factory> providesAdaptiveVideoTrackSelectionFactoryProvider;

    private Provider<BandwidthMeter> providesBandwidthMeterProvider;

    private Provider<SimpleExoPlayer> providesSimpleExoPlayerProvider;

    private Provider<ChannelPresenter> providesChannelPresenterProvider;

    private Provider<VideoPlayerPresenter> providesBroadcastPlayerPresenterProvider;

    private Provider<TrackSelector> providesTrackSelectorProvider;

    private ChannelActivity2SubcomponentImpl(ChannelActivity2SubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The two presenters depend only on outer fields and on the module, so they may come first.
     * Bandwidth meter, adaptive factory, track selector and player must stay in this order. Each
     * create call receives the current value of the field above it, so moving a line above its
     * dependency would hand it a null provider.
     */
    private void initialize(final ChannelActivity2SubcomponentBuilder builder) {
      this.providesBroadcastPlayerPresenterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesBroadcastPlayerPresenterFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesBroadcastApiProvider2,
                  DaggerAppComponent.this.providesSocketHelperProvider));
      this.providesChannelPresenterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesChannelPresenterFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesFriendApiProvider));
      // This single meter is passed to the adaptive factory and also injected into the activity,
      // so both see the same bandwidth readings.
      this.providesBandwidthMeterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesBandwidthMeterFactory.create(builder.channelModule));
      this.providesAdaptiveVideoTrackSelectionFactoryProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory.create(
                  builder.channelModule, providesBandwidthMeterProvider));
      // The selector wraps the adaptive factory, which in turn holds the shared meter.
      this.providesTrackSelectorProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesTrackSelectorFactory.create(
                  builder.channelModule, providesAdaptiveVideoTrackSelectionFactoryProvider));
      // The player receives the application context from the root component, not the activity,
      // along with the shared track selector.
      this.providesSimpleExoPlayerProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesSimpleExoPlayerFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesApplicationContextProvider,
                  providesTrackSelectorProvider));
    }

    @Override
    public void inject(ChannelActivity2 instance) {
      injectChannelActivity2(instance);
    }

    /**
     * The presenters and the player are injected as providers, so none is created until the
     * activity calls get(). The meter, selector and factory are resolved right here. Calling get()
     * on the selector first creates the factory and the meter if they do not exist yet. Because of
     * DoubleCheck, the activity's track selector is the same object the player will be built with.
     */
    private ChannelActivity2 injectChannelActivity2(ChannelActivity2 instance) {
      ChannelActivity2_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      ChannelActivity2_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ChannelActivity2_MembersInjector.injectPlayerPresenterProvider(
          instance, providesBroadcastPlayerPresenterProvider);
      ChannelActivity2_MembersInjector.injectChannelPresenterProvider(
          instance, providesChannelPresenterProvider);
      ChannelActivity2_MembersInjector.injectBandwidthMeter(
          instance, providesBandwidthMeterProvider.get());
      ChannelActivity2_MembersInjector.injectTrackSelector(
          instance, providesTrackSelectorProvider.get());
      ChannelActivity2_MembersInjector.injectAdaptiveTrackSelectionFactory(
          instance, providesAdaptiveVideoTrackSelectionFactoryProvider.get());
      ChannelActivity2_MembersInjector.injectExoPlayerProvider(
          instance, providesSimpleExoPlayerProvider);
      return instance;
    }
  }

  private final class SelectUsersActivitySubcomponentImpl
      implements BinderModule_ContributeSelectUsersActivityInjector.SelectUsersActivitySubcomponent {

    private SelectUsersActivitySubcomponentImpl(SelectUsersActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SelectUsersActivity instance) {
      injectSelectUsersActivity(instance);
    }

    private SelectUsersActivity injectSelectUsersActivity(SelectUsersActivity instance) {
      SelectUsersActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  private final class SelectUsersActivitySubcomponentBuilder
      extends BinderModule_ContributeSelectUsersActivityInjector.SelectUsersActivitySubcomponent
          .Builder {
    private SelectUsersActivity seedInstance;

    @Override
    public BinderModule_ContributeSelectUsersActivityInjector.SelectUsersActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SelectUsersActivity.class.getCanonicalName() + " must be set");
      }
      return new SelectUsersActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SelectUsersActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ShareToFollowersActivitySubcomponentImpl
      implements BinderModule_ContributeShareToFollowersActivityInjector
                  .ShareToFollowersActivitySubcomponent {

    private ShareToFollowersActivitySubcomponentImpl(
        ShareToFollowersActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ShareToFollowersActivity instance) {
      injectShareToFollowersActivity(instance);
    }

    private ShareToFollowersActivity injectShareToFollowersActivity(
        ShareToFollowersActivity instance) {
      ShareToFollowersActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      return instance;
    }
  }

  private final class ShareToFollowersActivitySubcomponentBuilder
      extends BinderModule_ContributeShareToFollowersActivityInjector
                  .ShareToFollowersActivitySubcomponent.Builder {
    private ShareToFollowersActivity seedInstance;

    @Override
    public BinderModule_ContributeShareToFollowersActivityInjector.ShareToFollowersActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ShareToFollowersActivity.class.getCanonicalName() + " must be set");
      }
      return new ShareToFollowersActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ShareToFollowersActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builds the same meter, factory, selector and player chain as ChannelActivity2. The difference
   * is that it uses the VOD player presenter, which is given no socket helper.
   */
  private final class VodActivitySubcomponentImpl
      implements BinderModule_ContributeVodActivityInjector.VodActivitySubcomponent {
    private Provider<BandwidthMeter> providesBandwidthMeterProvider;

    private Provider<AdaptiveTrackSelection.Factory> providesAdaptiveVideoTrackSelectionFactoryProvider;

    private Provider<SimpleExoPlayer> providesSimpleExoPlayerProvider;

    private Provider<VideoPlayerPresenter> providesVodPlayerPresenterProvider;

    private Provider<ChannelPresenter> providesChannelPresenterProvider;

    private Provider<TrackSelector> providesTrackSelectorProvider;

    private VodActivitySubcomponentImpl(VodActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The order matters for the same reason as in the ChannelActivity2 chain. Meter, factory,
     * selector and player each take the provider field assigned just before them, so reordering
     * them passes null. The two presenters depend only on outer fields and could move.
     */
    private void initialize(final VodActivitySubcomponentBuilder builder) {
      this.providesBandwidthMeterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesBandwidthMeterFactory.create(builder.channelModule));
      this.providesAdaptiveVideoTrackSelectionFactoryProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory.create(
                  builder.channelModule, providesBandwidthMeterProvider));
      this.providesTrackSelectorProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesTrackSelectorFactory.create(
                  builder.channelModule, providesAdaptiveVideoTrackSelectionFactoryProvider));
      // The player shares the track selector that is injected into the activity, and it uses the
      // application context.
      this.providesSimpleExoPlayerProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesSimpleExoPlayerFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesApplicationContextProvider,
                  providesTrackSelectorProvider));
      this.providesVodPlayerPresenterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesVodPlayerPresenterFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesBroadcastApiProvider2));
      this.providesChannelPresenterProvider =
          DoubleCheck.provider(
              ChannelModule_ProvidesChannelPresenterFactory.create(
                  builder.channelModule,
                  DaggerAppComponent.this.providesUserPrefsProvider,
                  DaggerAppComponent.this.providesFriendApiProvider));
    }

    @Override
    public void inject(VodActivity instance) {
      injectVodActivity(instance);
    }

    /**
     * The meter, selector and factory are resolved here. The player and both presenters stay as
     * providers, so they are created only when the activity calls get(), and after that the same
     * instance is returned for the life of this subcomponent.
     */
    private VodActivity injectVodActivity(VodActivity instance) {
      VodActivity_MembersInjector.injectMyUserPref(instance, getPreferenceOfUser());
      VodActivity_MembersInjector.injectBandwidthMeter(instance, providesBandwidthMeterProvider.get());
      VodActivity_MembersInjector.injectTrackSelector(instance, providesTrackSelectorProvider.get());
      VodActivity_MembersInjector.injectAdaptiveTrackSelectionFactory(
          instance, providesAdaptiveVideoTrackSelectionFactoryProvider.get());
      VodActivity_MembersInjector.injectPlayerProvider(instance, providesSimpleExoPlayerProvider);
      VodActivity_MembersInjector.injectPlayerPresenterProvider(
          instance, providesVodPlayerPresenterProvider);
      VodActivity_MembersInjector.injectChannelPresenterProvider(
          instance, providesChannelPresenterProvider);
      return instance;
    }
  }

  /**
   * channelModule is optional and falls back to a new ChannelModule. The activity itself is
   * required.
   */
  private final class VodActivitySubcomponentBuilder
      extends BinderModule_ContributeVodActivityInjector.VodActivitySubcomponent.Builder {
    private VodActivity seedInstance;

    private ChannelModule channelModule;

    @Override
    public BinderModule_ContributeVodActivityInjector.VodActivitySubcomponent build() {
      // A default module is created before the seed check. If no activity was seeded, build still
      // throws, and the default module is simply discarded.
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(VodActivity.class.getCanonicalName() + " must be set");
      }
      return new VodActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VodActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

}
