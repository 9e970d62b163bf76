package com.mirevio.mirevio.legacy;

import android.support.v4.app.Fragment;

import com.b.a.a.c;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;

import dagger.a_2;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets MainActivity's four package-private injected fields; they are null until injectMembers has
 * run.
 */
public final class MainActivity_MembersInjector implements a_2<MainActivity> {
	private final javax.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

	private final javax.a.a_2<c<String>> deviceRegIdPrefProvider;

	private final javax.a.a_2<c<User>> myUserPrefProvider;

	private final javax.a.a_2<UserApi> userApiProvider;

	public MainActivity_MembersInjector(javax.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, javax.a.a_2<c<String>> deviceRegIdPrefProvider, javax.a.a_2<c<User>> myUserPrefProvider, javax.a.a_2<UserApi> userApiProvider) {
		this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
		this.deviceRegIdPrefProvider = deviceRegIdPrefProvider;
		this.myUserPrefProvider = myUserPrefProvider;
		this.userApiProvider = userApiProvider;
	}

	public static a_2<MainActivity> create(javax.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, javax.a.a_2<c<String>> deviceRegIdPrefProvider, javax.a.a_2<c<User>> myUserPrefProvider, javax.a.a_2<UserApi> userApiProvider) {
		return new MainActivity_MembersInjector(supportFragmentInjectorProvider, deviceRegIdPrefProvider, myUserPrefProvider, userApiProvider);
	}

	@Override
	public void injectMembers(MainActivity instance) {
		// Each provider's get() is called once per injection.
		injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
		injectDeviceRegIdPref(instance, deviceRegIdPrefProvider.get());
		injectMyUserPref(instance, myUserPrefProvider.get());
		injectUserApi(instance, userApiProvider.get());
	}

	/**
	 * Static setters let one field be injected without a full injector instance.
	 */
	public static void injectSupportFragmentInjector(MainActivity instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
		instance.supportFragmentInjector = supportFragmentInjector;
	}

	public static void injectDeviceRegIdPref(MainActivity instance, c<String> deviceRegIdPref) {
		instance.deviceRegIdPref = deviceRegIdPref;
	}

	public static void injectMyUserPref(MainActivity instance, c<User> myUserPref) {
		instance.myUserPref = myUserPref;
	}

	public static void injectUserApi(MainActivity instance, UserApi userApi) {
		instance.userApi = userApi;
	}

}
