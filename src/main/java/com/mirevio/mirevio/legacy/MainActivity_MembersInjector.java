/*
 * Dagger members injector that fills the four package-visible injected fields of MainActivity from
 * providers. injectMembers takes one value from each provider: fragment injector, registration id
 * preference, user preference, then user API. It hands each value to a static setter that writes
 * the field directly, and those setters can also be called on their own. Because the fields are
 * package-visible, this class has to stay in MainActivity's package.
 */
package com.mirevio.mirevio.legacy;

import android.support.v4.app.Fragment;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
	private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

	private final javax.inject.Provider<Preference<String>> deviceRegIdPrefProvider;

	private final javax.inject.Provider<Preference<User>> myUserPrefProvider;

	private final javax.inject.Provider<UserApi> userApiProvider;

	/**
	 * Providers are only stored here; get is called when injectMembers runs, so whether each
	 * activity gets shared or new instances depends on the providers' scoping.
	 */
	public MainActivity_MembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, javax.inject.Provider<Preference<String>> deviceRegIdPrefProvider, javax.inject.Provider<Preference<User>> myUserPrefProvider, javax.inject.Provider<UserApi> userApiProvider) {
		this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
		this.deviceRegIdPrefProvider = deviceRegIdPrefProvider;
		this.myUserPrefProvider = myUserPrefProvider;
		this.userApiProvider = userApiProvider;
	}

	/**
	 * Static factory, equivalent to calling the constructor.
	 */
	public static MembersInjector<MainActivity> create(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, javax.inject.Provider<Preference<String>> deviceRegIdPrefProvider, javax.inject.Provider<Preference<User>> myUserPrefProvider, javax.inject.Provider<UserApi> userApiProvider) {
		return new MainActivity_MembersInjector(supportFragmentInjectorProvider, deviceRegIdPrefProvider, myUserPrefProvider, userApiProvider);
	}

	@Override
	public void injectMembers(MainActivity instance) {
		// Each provider's get is called exactly once per injected activity.
		injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
		injectDeviceRegIdPref(instance, deviceRegIdPrefProvider.get());
		injectMyUserPref(instance, myUserPrefProvider.get());
		injectUserApi(instance, userApiProvider.get());
	}

	public static void injectSupportFragmentInjector(MainActivity instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
		instance.supportFragmentInjector = supportFragmentInjector;
	}

	public static void injectDeviceRegIdPref(MainActivity instance, Preference<String> deviceRegIdPref) {
		instance.deviceRegIdPref = deviceRegIdPref;
	}

	public static void injectMyUserPref(MainActivity instance, Preference<User> myUserPref) {
		instance.myUserPref = myUserPref;
	}

	public static void injectUserApi(MainActivity instance, UserApi userApi) {
		instance.userApi = userApi;
	}

}
