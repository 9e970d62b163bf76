/*
 * Declares the app-wide dependency graph: what other code may pull from it (the application
 * context, stored user and access-token streams, the Realm database, the HTTP client, the socket
 * helper and the API clients) and the two classes whose fields it fills. Its implementation is
 * built from AppModule, DataModule and ApiModule and shares the AppScope lifetime.
 */
package com.mirevio.mirevio;

import android.content.Context;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.DataModule;
import com.mirevio.mirevio.data.api.ApiModule;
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
import com.mirevio.mirevio.legacy.DrawerFragment;
import com.mirevio.mirevio.legacy.SplashActivity;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.Component;

import io.realm.Realm;

import okhttp3.OkHttpClient;

import rx.Observable;

@AppScope
@Component(modules = {AppModule.class, DataModule.class, ApiModule.class})
public interface AppComponent {
	Context getAppContext();
	
	Observable<User> getUserObservable();
	
	Preference<User> getUserPreference();
	
	Observable<AccessToken> getAccessTokenObservable();
	
	Realm getRealm();
	
	OkHttpClient getOkHttpClient();
	
	// Not supplied by any module; the implementation reads it from the application class.
	SocketHelper getSocketHelper();
	
	UserApi userApi();
	
	ChatApi getChatApi();
	
	PubsubApi getPubsubApi();
	
	OnboardingApi onboardingApi();
	
	FriendApi getFriendApi();
	
	SearchApi getSearchApi();
	
	GameApi getGameApi();
	
	BroadcastApi getBroadcastApi();
	
	// Fills the fragment's injected members, which stay unset until this is called.
	void inject(DrawerFragment drawerFragment);
	
	void inject(SplashActivity splashActivity);
}
