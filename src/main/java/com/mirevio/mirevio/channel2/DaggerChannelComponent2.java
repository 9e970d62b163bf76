package com.mirevio.mirevio.channel2;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.channel2.view.ChannelActivity2_MembersInjector;
import com.mirevio.mirevio.channel2.view.VodActivity;
import com.mirevio.mirevio.channel2.view.VodActivity_MembersInjector;
import com.mirevio.mirevio.chat.ChatFragment;
import com.mirevio.mirevio.chat.ChatFragment_MembersInjector;
import com.mirevio.mirevio.chat.ChatUserActivity;
import com.mirevio.mirevio.chat.ChatUserActivity_MembersInjector;
import com.mirevio.mirevio.chat.ChatUserFragment;
import com.mirevio.mirevio.chat.ChatUserFragment_MembersInjector;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat.LegacyChatModule;
import com.mirevio.mirevio.chat.LegacyChatModule_ProvidesChatroomFactory;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.PubsubApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.data.pubsub.PubsubModule;
import com.mirevio.mirevio.data.pubsub.PubsubModule_ProvidesPubsubServiceFactory;
import com.mirevio.mirevio.data.pubsub.PubsubService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

/**
 * Implements ChannelComponent2. Providers wrapped in DoubleCheck hand out one instance per
 * component, so everything injected by the same component shares those presenters, the player and
 * the chatroom.
 */
public final class DaggerChannelComponent2 implements ChannelComponent2 {
  private Provider<Observable<User>> getUserObservableProvider;
  private Provider<BroadcastApi> getBroadcastApiProvider;
  private Provider<VideoPlayerPresenter> providesBroadcastPlayerPresenterProvider;
  private Provider<FriendApi> getFriendApiProvider;
  private Provider<ChannelPresenter> providesChannelPresenterProvider;
  private Provider<SimpleExoPlayer> providesSimpleExoPlayerProvider;
  private MembersInjector<ChannelActivity2> channelActivity2MembersInjector;
  private Provider<PubsubApi> getPubsubApiProvider;
  private Provider<PubsubService> providesPubsubServiceProvider;
  private Provider<Chatroom> providesChatroomProvider;
  private MembersInjector<ChatFragment> chatFragmentMembersInjector;
  private MembersInjector<ChatUserActivity> chatUserActivityMembersInjector;
  private MembersInjector<ChatUserFragment> chatUserFragmentMembersInjector;
  private Provider<VideoPlayerPresenter> providesVodPlayerPresenterProvider;
  private MembersInjector<VodActivity> vodActivityMembersInjector;

  private DaggerChannelComponent2(Builder builder) {
    // This runs only when assertions are enabled. build() never passes null anyway.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider must be assigned before a later factory receives it, or that
   * factory is handed null.
   */
  private void initialize(final Builder builder) {
    this.getUserObservableProvider =
        new Factory<Observable<User>>() {
          // The AppComponent is captured once. get() then delegates on every call without caching
          // anything.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Observable<User> get() {
            // AppComponent methods must not return null. If one does, it fails here with a
            // NullPointerException at injection time.
            return Preconditions.checkNotNull(
                appComponent.getUserObservable(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getBroadcastApiProvider =
        new Factory<BroadcastApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BroadcastApi get() {
            return Preconditions.checkNotNull(
                appComponent.getBroadcastApi(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The broadcast and VOD player presenters take the same inputs but remain separate single
    // instances.
    this.providesBroadcastPlayerPresenterProvider =
        DoubleCheck.provider(
            ChannelModule_ProvidesBroadcastPlayerPresenterFactory.create(
                builder.channelModule, getUserObservableProvider, getBroadcastApiProvider));
    this.getFriendApiProvider =
        new Factory<FriendApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FriendApi get() {
            return Preconditions.checkNotNull(
                appComponent.getFriendApi(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // This ChannelPresenter instance goes to both ChannelActivity2 and VodActivity when they are
    // injected by this component.
    this.providesChannelPresenterProvider =
        DoubleCheck.provider(
            ChannelModule_ProvidesChannelPresenterFactory.create(
                builder.channelModule, getUserObservableProvider, getFriendApiProvider));
    // There is one SimpleExoPlayer per component, shared by ChannelActivity2 and VodActivity.
    this.providesSimpleExoPlayerProvider =
        DoubleCheck.provider(ChannelModule_ProvidesSimpleExoPlayerFactory.create(builder.channelModule));
    this.channelActivity2MembersInjector =
        ChannelActivity2_MembersInjector.create(
            providesBroadcastPlayerPresenterProvider,
            providesChannelPresenterProvider,
            providesSimpleExoPlayerProvider);
    this.getPubsubApiProvider =
        new Factory<PubsubApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PubsubApi get() {
            return Preconditions.checkNotNull(
                appComponent.getPubsubApi(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // This is not wrapped in DoubleCheck, so each request builds a new PubsubService. Only the
    // scoped Chatroom below keeps a single one.
    this.providesPubsubServiceProvider =
        PubsubModule_ProvidesPubsubServiceFactory.create(builder.pubsubModule, getPubsubApiProvider);
    // There is one Chatroom per component, shared by ChatFragment, ChatUserActivity and
    // ChatUserFragment.
    this.providesChatroomProvider =
        DoubleCheck.provider(
            LegacyChatModule_ProvidesChatroomFactory.create(
                builder.legacyChatModule, providesPubsubServiceProvider));
    this.chatFragmentMembersInjector = ChatFragment_MembersInjector.create(providesChatroomProvider);
    this.chatUserActivityMembersInjector =
        ChatUserActivity_MembersInjector.create(providesChatroomProvider);
    this.chatUserFragmentMembersInjector =
        ChatUserFragment_MembersInjector.create(providesChatroomProvider);
    this.providesVodPlayerPresenterProvider =
        DoubleCheck.provider(
            ChannelModule_ProvidesVodPlayerPresenterFactory.create(
                builder.channelModule, getUserObservableProvider, getBroadcastApiProvider));
    this.vodActivityMembersInjector =
        VodActivity_MembersInjector.create(
            providesSimpleExoPlayerProvider,
            providesVodPlayerPresenterProvider,
            providesChannelPresenterProvider);
  }

  @Override
  public void inject(ChannelActivity2 activity) {
    channelActivity2MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChatFragment fragment) {
    chatFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChatUserActivity activity) {
    chatUserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChatUserFragment fragment) {
    chatUserFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VodActivity activity) {
    vodActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChannelModule channelModule;
    private LegacyChatModule legacyChatModule;
    private PubsubModule pubsubModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * ChannelModule and AppComponent are required, and a missing one throws IllegalStateException.
     * PubsubModule and LegacyChatModule fall back to new default instances.
     */
    public ChannelComponent2 build() {
      if (channelModule == null) {
        throw new IllegalStateException(ChannelModule.class.getCanonicalName() + " must be set");
      }
      if (pubsubModule == null) {
        this.pubsubModule = new PubsubModule();
      }
      if (legacyChatModule == null) {
        this.legacyChatModule = new LegacyChatModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChannelComponent2(this);
    }

    /**
     * A null argument throws straight away here rather than later in build().
     */
    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder legacyChatModule(LegacyChatModule legacyChatModule) {
      this.legacyChatModule = Preconditions.checkNotNull(legacyChatModule);
      return this;
    }

    public Builder pubsubModule(PubsubModule pubsubModule) {
      this.pubsubModule = Preconditions.checkNotNull(pubsubModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
