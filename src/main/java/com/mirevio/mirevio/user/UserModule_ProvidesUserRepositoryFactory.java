/*
 * Builds a UserRepository through UserModule.providesUserRepository, passing it a UserApi and a
 * UserDao. Both are taken from their providers on each get(), so nothing is held between calls.
 * create() only stores the module and providers, and the static methods let callers supply
 * dependencies directly.
 */
package com.mirevio.mirevio.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesUserRepositoryFactory implements Factory<UserRepository> {
    private final UserModule module;

    private final Provider<UserApi> userApiProvider;

    private final Provider<UserDao> userDaoProvider;

    public UserModule_ProvidesUserRepositoryFactory(
            UserModule module,
            Provider<UserApi> userApiProvider,
            Provider<UserDao> userDaoProvider) {
        this.module = module;
        this.userApiProvider = userApiProvider;
        this.userDaoProvider = userDaoProvider;
    }

    @Override
    public UserRepository get() {
        return provideInstance(module, userApiProvider, userDaoProvider);
    }

    public static UserRepository provideInstance(
            UserModule module, Provider<UserApi> userApiProvider, Provider<UserDao> userDaoProvider) {
        // The api provider is asked before the dao provider; any failure in the first stops the
        // second from being requested.
        return proxyProvidesUserRepository(module, userApiProvider.get(), userDaoProvider.get());
    }

    public static UserModule_ProvidesUserRepositoryFactory create(
            UserModule module,
            Provider<UserApi> userApiProvider,
            Provider<UserDao> userDaoProvider) {
        return new UserModule_ProvidesUserRepositoryFactory(module, userApiProvider, userDaoProvider);
    }

    public static UserRepository proxyProvidesUserRepository(
            UserModule instance, UserApi userApi, UserDao userDao) {
        // A null repository from the module is turned into a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.providesUserRepository(userApi, userDao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
