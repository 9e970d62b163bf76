/*
 * Builds the channel-scoped object graph from a ChannelModule, a LegacyChatModule and an
 * AppComponent. The Builder collects and checks these, the constructor runs initialize, and
 * initialize wires every provider and members injector in dependency order. Providers wrapped in
 * DoubleCheck each keep one instance for the life of this component. As a result, ChannelActivity2
 * and VodActivity injected from the same component share the ChannelPresenter, bandwidth meter,
 * track selector, selection factory and player. Each inject method hands the target to its
 * prepared members injector, so injection is only possible after build.
 */
package com.mirevio.mirevio.channel2;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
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
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.data.pubsub.PubsubModule;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
public final class DaggerChannelComponent2 implements ChannelComponent2 {
  /**
   * Every field is assigned once in initialize and only read afterwards.
   */
  private Provider<Preference<User>> getUserPreferenceProvider;
  private Provider<BroadcastApi> getBroadcastApiProvider;
  private Provider<SocketHelper> getSocketHelperProvider;
  private Provider<VideoPlayerPresenter> providesBroadcastPlayerPresenterProvider;
  private Provider<FriendApi> getFriendApiProvider;
  private Provider<ChannelPresenter> providesChannelPresenterProvider;
  private Provider<Context> getAppContextProvider;
  private Provider<DefaultBandwidthMeter> providesBandwidthMeterProvider;
  private Provider<AdaptiveTrackSelection.Factory> providesAdaptiveVideoTrackSelectionFactoryProvider;
  private Provider<DefaultTrackSelector> providesTrackSelectorProvider;
  private Provider<SimpleExoPlayer> providesSimpleExoPlayerProvider;
  private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
  private MembersInjector<ChannelActivity2> channelActivity2MembersInjector;
  private Provider<OkHttpClient> getOkHttpClientProvider;
  private Provider<Chatroom> providesChatroomProvider;
  private MembersInjector<ChatFragment> chatFragmentMembersInjector;
  private MembersInjector<ChatUserActivity> chatUserActivityMembersInjector;
  private MembersInjector<ChatUserFragment> chatUserFragmentMembersInjector;
  private Provider<VideoPlayerPresenter> providesVodPlayerPresenterProvider;
  private MembersInjector<VodActivity> vodActivityMembersInjector;

  private DaggerChannelComponent2(Builder builder) {
    // This check only runs when Java assertions are enabled; build always passes its own Builder,
    // so it is never null there.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call takes the provider references held in the fields at that moment. A provider
   * must therefore be assigned before any factory or injector that uses it, or that consumer would
   * hold null.
   */
  private void initialize(final Builder builder) {
    this.getUserPreferenceProvider =
        new Factory<Preference<User>>() {
          // Copies the AppComponent reference when initialize runs, so later changes to the
          // Builder do not reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Preference<User> get() {
            // Nothing is cached here, so every get asks the AppComponent again, and a null result
            // throws NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.getUserPreference(), "Cannot return null from a non-@Nullable component method");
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
    this.getSocketHelperProvider =
        new Factory<SocketHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SocketHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getSocketHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The broadcast and VOD player presenters take the same user and API inputs but remain
    // separate single instances; only the broadcast one also gets the SocketHelper.
    this.providesBroadcastPlayerPresenterProvider =
        DoubleCheck.provider(
            ChannelModule_ProvidesBroadcastPlayerPresenterFactory.create(
                builder.channelModule, getUserPreferenceProvider, getBroadcastApiProvider,
                getSocketHelperProvider));
    this.getFriendApiProvider =
        new Factory<FriendApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FriendApi get() {
            return Preconditions.checkNotNull(
                appComponent.getFriendApi(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // There is a single ChannelPresenter per component, built from the user preference and the
    // friend API, and both ChannelActivity2 and VodActivity receive this provider.
    this.providesChannelPresenterProvider =
        DoubleCheck.provider(
            ChannelModule_ProvidesChannelPresenterFactory.create(
                builder.channelModule, getUserPreferenceProvider, getFriendApiProvider));
    // Only the ExoPlayer provider below consumes the application context.
    this.getAppContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The player chain: bandwidth meter, adaptive selection factory, track selector, player. Each
    // link is kept once per component.
    this.providesBandwidthMeterProvider =
        DoubleCheck.provider(ChannelModule_ProvidesBandwidthMeterFactory.create(builder.channelModule));
    // Wraps the same bandwidth meter instance that the activities receive directly.
    this.providesAdaptiveVideoTrackSelectionFactoryProvider =
        DoubleCheck.provider(
            ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory.create(
                builder.channelModule, providesBandwidthMeterProvider));
    this.providesTrackSelectorProvider =
        DoubleCheck.provider(
            ChannelModule_ProvidesTrackSelectorFactory.create(
                builder.channelModule, providesAdaptiveVideoTrackSelectionFactoryProvider));
    // The player is built with the single track selector, so the selector injected into an
    // activity is the one inside the injected player.
    this.providesSimpleExoPlayerProvider =
        DoubleCheck.provider(
            ChannelModule_ProvidesSimpleExoPlayerFactory.create(
                builder.channelModule, getAppContextProvider, providesTrackSelectorProvider));
    // No fragment injector is contributed in this component, so the dispatcher's map is empty.
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(
            MapFactory
                .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                    emptyMapProvider());
    // Arguments are positional and must follow the order of the create parameters, because several
    // of them share the VideoPlayerPresenter type.
    this.channelActivity2MembersInjector =
        ChannelActivity2_MembersInjector.create(
            getUserPreferenceProvider,
            dispatchingAndroidInjectorProvider,
            providesBroadcastPlayerPresenterProvider,
            providesChannelPresenterProvider,
            providesBandwidthMeterProvider,
            providesTrackSelectorProvider,
            providesAdaptiveVideoTrackSelectionFactoryProvider,
            providesSimpleExoPlayerProvider);
    // The OkHttp client is read from AppComponent on every get and is consumed only by the
    // chatroom factory.
    this.getOkHttpClientProvider =
        new Factory<OkHttpClient>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OkHttpClient get() {
            return Preconditions.checkNotNull(
                appComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // There is one Chatroom per component, and ChatFragment receives its provider.
    this.providesChatroomProvider =
        DoubleCheck.provider(
            LegacyChatModule_ProvidesChatroomFactory.create(
                builder.legacyChatModule, getOkHttpClientProvider, getUserPreferenceProvider));
    // ChatFragment receives only the chatroom and the user preference.
    this.chatFragmentMembersInjector =
        ChatFragment_MembersInjector.create(providesChatroomProvider, getUserPreferenceProvider);
    // ChatUserActivity shares the dispatching injector, which has an empty map and so has no
    // fragment factories.
    this.chatUserActivityMembersInjector =
        ChatUserActivity_MembersInjector.create(
            dispatchingAndroidInjectorProvider, getUserPreferenceProvider);
    this.chatUserFragmentMembersInjector =
        ChatUserFragment_MembersInjector.create(getUserPreferenceProvider);
    this.providesVodPlayerPresenterProvider =
        DoubleCheck.provider(
            ChannelModule_ProvidesVodPlayerPresenterFactory.create(
                builder.channelModule, getUserPreferenceProvider, getBroadcastApiProvider));
    // VodActivity gets the VOD presenter in place of the broadcast one, and no dispatching
    // injector, but it still shares the channel presenter and player chain.
    this.vodActivityMembersInjector =
        VodActivity_MembersInjector.create(
            getUserPreferenceProvider,
            providesBandwidthMeterProvider,
            providesTrackSelectorProvider,
            providesAdaptiveVideoTrackSelectionFactoryProvider,
            providesSimpleExoPlayerProvider,
            providesVodPlayerPresenterProvider,
            providesChannelPresenterProvider);
  }

  @Override
  public void inject(ChannelActivity2 activity) {
    // Every field of the activity is set from the providers above; DoubleCheck providers return
    // the instance already made for this component.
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

  /**
   * Setters may be called in any order; build checks the result.
   */
  public static final class Builder {
    private ChannelModule channelModule;
    private LegacyChatModule legacyChatModule;
    private PubsubModule pubsubModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * channelModule and appComponent are required and a missing one throws IllegalStateException.
     * The two modules that build itself can create fall back to new instances.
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

    public Builder channelModule(ChannelModule channelModule) {
      // Rejecting null here with NullPointerException makes a bad argument fail at the setter
      // rather than later.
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

    /**
     * The AppComponent supplies every non-module dependency, namely the user preference, the three
     * APIs, the SocketHelper, the context and the OkHttp client.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
