/*
 * Assembles the chat screen's dependency graph and injects it into ChatFragment2. Builder collects
 * a ChatModule, a PubsubModule and an AppComponent, and build() hands itself to the private
 * constructor. The constructor runs initialize, which chains providers from AppComponent
 * accessors, through the ChatApiService and PubsubService, to a cached ChatPresenter and
 * ChatMessageAdapter, and finally to the members injector. inject only delegates to that injector,
 * so objects are resolved when the fragment is injected, not when the component is built.
 */
package com.mirevio.mirevio.chat2;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.chat2.presenter.ChatPresenter;
import com.mirevio.mirevio.chat2.view.ChatFragment2;
import com.mirevio.mirevio.chat2.view.ChatFragment2_MembersInjector;
import com.mirevio.mirevio.chat2.view.ChatMessageAdapter;
import com.mirevio.mirevio.data.api.ChatApi;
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

public final class DaggerChatComponent implements ChatComponent {
  private Provider<ChatApi> getChatApiProvider;
  private Provider<ChatApiService> providesChatApiServiceProvider;
  private Provider<PubsubApi> getPubsubApiProvider;
  private Provider<PubsubService> providesPubsubServiceProvider;
  private Provider<Observable<User>> getUserObservableProvider;
  private Provider<ChatPresenter> providesChatPresenterProvider;
  private Provider<ChatMessageAdapter> providesChatAdapterProvider;
  private MembersInjector<ChatFragment2> chatFragment2MembersInjector;

  private DaggerChatComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider is created from ones assigned above it, so moving a line up
   * would pass a still-null field into a create call.
   */
  private void initialize(final Builder builder) {
    // Each AppComponent bridge copies the component into its own field and asks it again on every
    // get(), caching nothing. A null answer throws a NullPointerException.
    this.getChatApiProvider = new Factory<ChatApi>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ChatApi get() {
        return Preconditions.checkNotNull(
                appComponent.getChatApi(),
                "Cannot return null from a non-@Nullable component method");
      }
    };
    // The service providers are not wrapped in DoubleCheck here, so whether repeated gets share an
    // instance depends on the module factories.
    this.providesChatApiServiceProvider =
            ChatModule_ProvidesChatApiServiceFactory.create(builder.chatModule, getChatApiProvider);
    this.getPubsubApiProvider = new Factory<PubsubApi>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PubsubApi get() {
        return Preconditions.checkNotNull(
                appComponent.getPubsubApi(),
                "Cannot return null from a non-@Nullable component method");
      }
    };
    this.providesPubsubServiceProvider =
            PubsubModule_ProvidesPubsubServiceFactory.create(builder.pubsubModule, getPubsubApiProvider);
    this.getUserObservableProvider = new Factory<Observable<User>>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Observable<User> get() {
        return Preconditions.checkNotNull(
                appComponent.getUserObservable(),
                "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck builds the presenter on the first get() and returns that same instance
    // afterwards. The adapter is given this cached provider, so the fragment and the adapter share
    // one presenter per component.
    this.providesChatPresenterProvider = DoubleCheck.provider(
            ChatModule_ProvidesChatPresenterFactory.create(
                    builder.chatModule, providesChatApiServiceProvider, providesPubsubServiceProvider, getUserObservableProvider));
    this.providesChatAdapterProvider = DoubleCheck.provider(
            ChatModule_ProvidesChatAdapterFactory.create(
                    builder.chatModule, providesChatPresenterProvider));
    this.chatFragment2MembersInjector =
            ChatFragment2_MembersInjector.create(
                    providesChatPresenterProvider, providesChatAdapterProvider);
  }

  @Override
  public void inject(ChatFragment2 chatFragment2) {
    chatFragment2MembersInjector.injectMembers(chatFragment2);
  }

  public static final class Builder {
    private ChatModule chatModule;
    private PubsubModule pubsubModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Missing modules fall back to new no-argument instances. AppComponent has no default, so
     * build() fails with IllegalStateException until appComponent(...) has been called.
     */
    public ChatComponent build() {
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      if (pubsubModule == null) {
        this.pubsubModule = new PubsubModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatComponent(this);
    }

    public Builder chatModule(ChatModule chatModule) {
      // Setters reject null at once with a NullPointerException instead of letting build()
      // substitute a default.
      this.chatModule = Preconditions.checkNotNull(chatModule);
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
