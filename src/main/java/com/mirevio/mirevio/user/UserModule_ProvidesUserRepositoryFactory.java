package com.mirevio.mirevio.user;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Builds UserRepository through UserModule.providesUserRepository, while UserRepository_Factory
 * calls the constructor directly.
 */
public final class UserModule_ProvidesUserRepositoryFactory implements b_2<UserRepository> {
    private final UserModule module;

    private final a_2<UserApi> userApiProvider;

    private final a_2<UserDao> userDaoProvider;

    public UserModule_ProvidesUserRepositoryFactory(
            UserModule module,
            a_2<UserApi> userApiProvider,
            a_2<UserDao> userDaoProvider) {
        this.module = module;
        this.userApiProvider = userApiProvider;
        this.userDaoProvider = userDaoProvider;
    }

    @Override
    public UserRepository get() {
        return provideInstance(module, userApiProvider, userDaoProvider);
    }

    public static UserRepository provideInstance(
            UserModule module, a_2<UserApi> userApiProvider, a_2<UserDao> userDaoProvider) {
        // The API provider is read before the DAO provider; both are read again on every call.
        return proxyProvidesUserRepository(module, userApiProvider.get(), userDaoProvider.get());
    }

    public static UserModule_ProvidesUserRepositoryFactory create(
            UserModule module,
            a_2<UserApi> userApiProvider,
            a_2<UserDao> userDaoProvider) {
        return new UserModule_ProvidesUserRepositoryFactory(module, userApiProvider, userDaoProvider);
    }

    /**
     * Static form for callers that already hold both dependencies, bypassing the providers.
     */
    public static UserRepository proxyProvidesUserRepository(
            UserModule instance, UserApi userApi, UserDao userDao) {
        return d.a(instance.providesUserRepository(userApi, userDao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
