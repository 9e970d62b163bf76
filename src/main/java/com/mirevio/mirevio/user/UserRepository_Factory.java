/*
 * Builds a UserRepository by calling its constructor directly with a UserApi and a UserDao,
 * without going through UserModule. Both dependencies are fetched from their providers on each
 * get(). newUserRepository serves callers that already hold both dependencies.
 */
package com.mirevio.mirevio.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
    private final Provider<UserApi> userApiProvider;

    private final Provider<UserDao> userDaoProvider;

    public UserRepository_Factory(
            Provider<UserApi> userApiProvider,
            Provider<UserDao> userDaoProvider) {
        this.userApiProvider = userApiProvider;
        this.userDaoProvider = userDaoProvider;
    }

    @Override
    public UserRepository get() {
        return provideInstance(userApiProvider, userDaoProvider);
    }

    public static UserRepository provideInstance(
            Provider<UserApi> userApiProvider, Provider<UserDao> userDaoProvider) {
        // Each call constructs a new repository, and the api is fetched before the dao.
        return new UserRepository(userApiProvider.get(), userDaoProvider.get());
    }

    public static UserRepository_Factory create(
            Provider<UserApi> userApiProvider,
            Provider<UserDao> userDaoProvider) {
        return new UserRepository_Factory(userApiProvider, userDaoProvider);
    }

    public static UserRepository newUserRepository(
            UserApi userApi, UserDao userDao) {
        return new UserRepository(userApi, userDao);
    }
}
