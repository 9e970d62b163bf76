package com.mirevio.mirevio.user;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Creates UserRepository with its constructor rather than through UserModule.
 */
public final class UserRepository_Factory implements b_2<UserRepository> {
    private final a_2<UserApi> userApiProvider;

    private final a_2<UserDao> userDaoProvider;

    public UserRepository_Factory(
            a_2<UserApi> userApiProvider,
            a_2<UserDao> userDaoProvider) {
        this.userApiProvider = userApiProvider;
        this.userDaoProvider = userDaoProvider;
    }

    @Override
    public UserRepository get() {
        return provideInstance(userApiProvider, userDaoProvider);
    }

    public static UserRepository provideInstance(
            a_2<UserApi> userApiProvider, a_2<UserDao> userDaoProvider) {
        // Each get() returns a new UserRepository, so a shared instance has to be kept by the
        // caller.
        return new UserRepository(userApiProvider.get(), userDaoProvider.get());
    }

    public static UserRepository_Factory create(
            a_2<UserApi> userApiProvider,
            a_2<UserDao> userDaoProvider) {
        return new UserRepository_Factory(userApiProvider, userDaoProvider);
    }

    /**
     * Builds directly from the given dependencies, without the providers.
     */
    public static UserRepository newUserRepository(
            UserApi userApi, UserDao userDao) {
        return new UserRepository(userApi, userDao);
    }
}
