/*
 * Nothing is resolved when the factory is built. Each get() asks dbProvider for a database and
 * calls providesUserDao again, with no caching here. create() simply wraps the constructor for
 * callers that hold only providers.
 */
package com.mirevio.mirevio.user;

import com.mirevio.mirevio.db.MirevioDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a UserDao through UserModule, using the MirevioDb taken from dbProvider.
 */
public final class UserModule_ProvidesUserDaoFactory implements Factory<UserDao> {
    private final UserModule module;

    private final Provider<MirevioDb> dbProvider;

    public UserModule_ProvidesUserDaoFactory(UserModule module, Provider<MirevioDb> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public UserDao get() {
        return provideInstance(module, dbProvider);
    }

    public static UserDao provideInstance(UserModule module, Provider<MirevioDb> dbProvider) {
        // The database is taken from the provider on every call, so the provider's own scoping
        // decides whether it is shared.
        return proxyProvidesUserDao(module, dbProvider.get());
    }

    public static UserModule_ProvidesUserDaoFactory create(
            UserModule module, Provider<MirevioDb> dbProvider) {
        return new UserModule_ProvidesUserDaoFactory(module, dbProvider);
    }

    /**
     * Static form for callers that already hold a MirevioDb.
     */
    public static UserDao proxyProvidesUserDao(UserModule instance, MirevioDb db) {
        // A null result from the module causes a NullPointerException with this message rather
        // than a null return.
        return Preconditions.checkNotNull(instance.providesUserDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
