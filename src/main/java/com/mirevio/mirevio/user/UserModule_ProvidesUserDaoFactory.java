package com.mirevio.mirevio.user;

import com.mirevio.mirevio.db.MirevioDb;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Builds a UserDao through UserModule, using the MirevioDb taken from dbProvider.
 */
public final class UserModule_ProvidesUserDaoFactory implements b_2<UserDao> {
    private final UserModule module;

    private final a_2<MirevioDb> dbProvider;

    public UserModule_ProvidesUserDaoFactory(UserModule module, a_2<MirevioDb> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public UserDao get() {
        // Each call reads dbProvider and runs the module again; no instance is kept.
        return provideInstance(module, dbProvider);
    }

    public static UserDao provideInstance(UserModule module, a_2<MirevioDb> dbProvider) {
        return proxyProvidesUserDao(module, dbProvider.get());
    }

    public static UserModule_ProvidesUserDaoFactory create(
            UserModule module, a_2<MirevioDb> dbProvider) {
        return new UserModule_ProvidesUserDaoFactory(module, dbProvider);
    }

    /**
     * Static form for callers that already hold a MirevioDb.
     */
    public static UserDao proxyProvidesUserDao(UserModule instance, MirevioDb db) {
        return d.a(instance.providesUserDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
