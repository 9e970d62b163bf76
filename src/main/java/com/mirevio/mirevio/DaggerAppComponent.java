/*
 * Implements AppComponent by building the whole provider graph once, when build() creates the
 * component. The Builder collects the modules, initialize turns each module method into a provider
 * and hands earlier providers to later ones as their dependencies, and every getter then just
 * calls get() on its provider. Providers wrapped in DoubleCheck keep one instance for the life of
 * the component; the rest go back to their factory on each call. Callers go builder(),
 * appModule(...), build(), then use the getters and inject.
 */
package com.mirevio.mirevio;

import android.content.Context;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.DataModule;
import com.mirevio.mirevio.data.DataModule_ProvidesAccessTokenObservableFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesAccessTokenPrefAdapterFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesAccessTokenPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesAuthSharedPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesDeviceRegIdSharedPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesDeviceRegistrationIdPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserObservableFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefAdapterFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserPrefsFactory;
import com.mirevio.mirevio.data.DataModule_ProvidesUserSharedPrefsFactory;
import com.mirevio.mirevio.data.api.ApiModule;
import com.mirevio.mirevio.data.api.ApiModule_ProvideGameApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvideOnboardingApiServiceFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesBroadcastApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesChatApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesFriendApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesOkHttpClientFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesPubsubApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesSearchApiFactory;
import com.mirevio.mirevio.data.api.ApiModule_ProvidesUserApiFactory;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.GameApi;
import com.mirevio.mirevio.data.api.OnboardingApi;
import com.mirevio.mirevio.data.api.PubsubApi;
import com.mirevio.mirevio.data.api.SearchApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.AccessToken;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.db.DbModule;
import com.mirevio.mirevio.db.DbModule_ProvidesMirevioDbFactory;
import com.mirevio.mirevio.legacy.DrawerFragment;
import com.mirevio.mirevio.legacy.DrawerFragment_MembersInjector;
import com.mirevio.mirevio.legacy.SplashActivity;
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.legacy.SplashActivity_MembersInjector;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import rx.Observable;

public final class DaggerAppComponent implements AppComponent {
	private Provider<Context> providesApplicationContextProvider;
	private Provider<SharedPreferences> providesUserSharedPrefsProvider;
	/**
	 * Raw-typed provider of the user preference adapter, used only to build
	 * providesUserPrefsProvider.
	 */
	private Provider providesUserPrefAdapterProvider;
	private Provider<Preference<User>> providesUserPrefsProvider;
	private Provider<Observable<User>> providesUserObservableProvider;
	private Provider<SharedPreferences> providesAuthSharedPrefsProvider;
	/**
	 * Raw-typed like the user adapter provider; consumed only by providesAccessTokenPrefsProvider.
	 */
	private Provider providesAccessTokenPrefAdapterProvider;
	private Provider<Preference<AccessToken>> providesAccessTokenPrefsProvider;
	private Provider<Observable<AccessToken>> providesAccessTokenObservableProvider;
	/**
	 * Scoped, so one Realm per component, opened by AppModule.providesRealm on the first getRealm
	 * call; Realm instances stay confined to the thread that opened them.
	 */
	private Provider<Realm> providesRealmProvider;
	/**
	 * Unscoped and built from the access-token preference, not the token observable; each API
	 * provider takes this provider rather than a client instance.
	 */
	private Provider<OkHttpClient> providesOkHttpClientProvider;
	private Provider<UserApi> providesUserApiProvider;
	private Provider<ChatApi> providesChatApiProvider;
	private Provider<PubsubApi> providesPubsubApiProvider;
	private Provider<OnboardingApi> provideOnboardingApiServiceProvider;
	private Provider<FriendApi> providesFriendApiProvider;
	private Provider<SearchApi> providesSearchApiProvider;
	private Provider<GameApi> provideGameApiProvider;
	private Provider<BroadcastApi> providesBroadcastApiProvider;
	/**
	 * Created in initialize; each inject overload calls the injector for its own target class.
	 */
	private MembersInjector<DrawerFragment> drawerFragmentMembersInjector;
	private MembersInjector<SplashActivity> splashActivityMembersInjector;
	
	private DaggerAppComponent(Builder builder) {
		// Only reached through Builder.build, which has already filled in any module left unset.
		assert builder != null;
		initialize(builder);
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	/**
	 * Order matters: each provider is passed as an argument to later factories, so it must be
	 * assigned before the line that uses it, or the factory would receive a null provider.
	 */
	private void initialize(final Builder builder) {
		// Context comes first because the shared-preference, device-id and database providers all
		// read it.
		this.providesApplicationContextProvider = DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
		this.providesUserSharedPrefsProvider = DataModule_ProvidesUserSharedPrefsFactory.create(builder.dataModule, providesApplicationContextProvider);
		this.providesUserPrefAdapterProvider = DataModule_ProvidesUserPrefAdapterFactory.create(builder.dataModule);
		this.providesUserPrefsProvider = DataModule_ProvidesUserPrefsFactory.create(builder.dataModule, providesUserSharedPrefsProvider, providesUserPrefAdapterProvider);
		// The user observable is cached, so every caller shares one stream, while the preference
		// provider it wraps is not cached.
		this.providesUserObservableProvider = DoubleCheck.provider(DataModule_ProvidesUserObservableFactory.create(builder.dataModule, providesUserPrefsProvider));
		this.providesAuthSharedPrefsProvider = DataModule_ProvidesAuthSharedPrefsFactory.create(builder.dataModule, providesApplicationContextProvider);
		this.providesAccessTokenPrefAdapterProvider = DataModule_ProvidesAccessTokenPrefAdapterFactory.create(builder.dataModule);
		this.providesAccessTokenPrefsProvider = DataModule_ProvidesAccessTokenPrefsFactory.create(builder.dataModule, providesAuthSharedPrefsProvider, providesAccessTokenPrefAdapterProvider);
		this.providesAccessTokenObservableProvider = DoubleCheck.provider(DataModule_ProvidesAccessTokenObservableFactory.create(builder.dataModule, providesAccessTokenPrefsProvider));
		this.providesRealmProvider = DoubleCheck.provider(AppModule_ProvidesRealmFactory.create(builder.appModule));
		// The HTTP client provider receives the stored access-token preference, and every API
		// provider below is built on this client provider.
		this.providesOkHttpClientProvider = ApiModule_ProvidesOkHttpClientFactory.create(builder.apiModule, providesAccessTokenPrefsProvider);
		// None of the API providers is cached: each get() goes back to its factory with
		// providesOkHttpClientProvider.
		this.providesUserApiProvider = ApiModule_ProvidesUserApiFactory.create(builder.apiModule, providesOkHttpClientProvider);
		this.providesChatApiProvider = ApiModule_ProvidesChatApiFactory.create(builder.apiModule, providesOkHttpClientProvider);
		this.providesPubsubApiProvider = ApiModule_ProvidesPubsubApiFactory.create(builder.apiModule, providesOkHttpClientProvider);
		this.provideOnboardingApiServiceProvider = ApiModule_ProvideOnboardingApiServiceFactory.create(builder.apiModule, providesOkHttpClientProvider);
		this.providesFriendApiProvider = ApiModule_ProvidesFriendApiFactory.create(builder.apiModule, providesOkHttpClientProvider);
		this.providesSearchApiProvider = ApiModule_ProvidesSearchApiFactory.create(builder.apiModule, providesOkHttpClientProvider);
		this.provideGameApiProvider = ApiModule_ProvideGameApiFactory.create(builder.apiModule, providesOkHttpClientProvider);
		this.providesBroadcastApiProvider = ApiModule_ProvidesBroadcastApiFactory.create(builder.apiModule, providesOkHttpClientProvider);
		// DrawerFragment receives the user and device token preferences, both APIs and the database.
		this.drawerFragmentMembersInjector = DrawerFragment_MembersInjector.create(providesUserPrefsProvider, DataModule_ProvidesDeviceRegistrationIdPrefsFactory.create(builder.dataModule, DataModule_ProvidesDeviceRegIdSharedPrefsFactory.create(builder.dataModule, providesApplicationContextProvider)), providesUserApiProvider, providesFriendApiProvider, DoubleCheck.provider(DbModule_ProvidesMirevioDbFactory.create(new DbModule(), providesApplicationContextProvider)));
		// SplashActivity shares the user API, cached user observable and user preference providers
		// with the getters above.
		this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(providesUserApiProvider, providesUserObservableProvider, providesUserPrefsProvider);
	}
	
	@Override
	public Context getAppContext() {
		// Always the Context passed to AppModule, since the module method returns its stored
		// field.
		return providesApplicationContextProvider.get();
	}
	
	@Override
	public Observable<User> getUserObservable() {
		return providesUserObservableProvider.get();
	}
	
	@Override
	public Preference<User> getUserPreference() {
		// Not cached, so each call asks DataModule's factory again, while getUserObservable keeps
		// returning the one cached stream.
		return providesUserPrefsProvider.get();
	}
	
	@Override
	public Observable<AccessToken> getAccessTokenObservable() {
		return providesAccessTokenObservableProvider.get();
	}
	
	@Override
	public Realm getRealm() {
		return providesRealmProvider.get();
	}
	
	@Override
	public OkHttpClient getOkHttpClient() {
		return providesOkHttpClientProvider.get();
	}
	
	/**
	 * The process's one socket, the application's.
	 */
	@Override
	public SocketHelper getSocketHelper() {
		// Bypasses the provider graph entirely: nothing in initialize or the Builder affects what
		// this returns.
		return MainApplication.getSocketHelper();
	}
	
	@Override
	public UserApi userApi() {
		return providesUserApiProvider.get();
	}
	
	@Override
	public ChatApi getChatApi() {
		return providesChatApiProvider.get();
	}
	
	@Override
	public PubsubApi getPubsubApi() {
		return providesPubsubApiProvider.get();
	}
	
	@Override
	public OnboardingApi onboardingApi() {
		return provideOnboardingApiServiceProvider.get();
	}
	
	@Override
	public FriendApi getFriendApi() {
		return providesFriendApiProvider.get();
	}
	
	@Override
	public SearchApi getSearchApi() {
		return providesSearchApiProvider.get();
	}
	
	@Override
	public GameApi getGameApi() {
		return provideGameApiProvider.get();
	}
	
	@Override
	public BroadcastApi getBroadcastApi() {
		return providesBroadcastApiProvider.get();
	}
	
	@Override
	public void inject(final DrawerFragment drawerFragment) {
		// Sets the fragment's members from the five providers wired in initialize.
		drawerFragmentMembersInjector.injectMembers(drawerFragment);
	}
	
	@Override
	public void inject(final SplashActivity splashActivity) {
		// Sets the activity's members from the three providers passed to its injector.
		splashActivityMembersInjector.injectMembers(splashActivity);
	}
	
	/**
	 * build() writes any defaulted module back into the Builder, so a second build() reuses the
	 * same module objects.
	 */
	public static final class Builder {
		private AppModule appModule;
		private DataModule dataModule;
		private ApiModule apiModule;
		
		private Builder() {
		}
		
		public AppComponent build() {
			// AppModule has no default because it needs the application Context; building without
			// it fails here with IllegalStateException.
			if (appModule == null) {
				throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
			}
			// DataModule and ApiModule fall back to no-argument instances when not set.
			if (dataModule == null) {
				this.dataModule = new DataModule();
			}
			if (apiModule == null) {
				this.apiModule = new ApiModule();
			}
			return new DaggerAppComponent(this);
		}
		
		public Builder appModule(AppModule appModule) {
			// Null is rejected at set time by checkNotNull, which throws NullPointerException, so
			// build() only has to check for a module that was never set.
			this.appModule = Preconditions.checkNotNull(appModule);
			return this;
		}
		
		public Builder dataModule(DataModule dataModule) {
			this.dataModule = Preconditions.checkNotNull(dataModule);
			return this;
		}
		
		public Builder apiModule(ApiModule apiModule) {
			this.apiModule = Preconditions.checkNotNull(apiModule);
			return this;
		}
	}
}
