package com.mirevio.mirevio.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that builds MirevioDb from a DbModule and a Context provider. It keeps no built
 * instance, so each get() asks the provider for a Context and calls the module again.
 */
public final class DbModule_ProvidesMirevioDbFactory implements Factory<MirevioDb> {
    private final DbModule module;
    private final Provider<Context> appContextProvider;

    public DbModule_ProvidesMirevioDbFactory(DbModule module, Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    public MirevioDb get() {
        return provideInstance(module, appContextProvider);
    }

    public static MirevioDb provideInstance(DbModule module, Provider<Context> appContextProvider) {
        return proxyProvidesMirevioDb(module, appContextProvider.get());
    }

    public static DbModule_ProvidesMirevioDbFactory create(DbModule module, Provider<Context> appContextProvider) {
        return new DbModule_ProvidesMirevioDbFactory(module, appContextProvider);
    }

    /**
     * Static entry point for callers that already have a resolved Context and want to bypass the
     * provider.
     */
    public static MirevioDb proxyProvidesMirevioDb(DbModule instance, Context appContext) {
        return Preconditions.checkNotNull(instance.providesMirevioDb(appContext), "Cannot return null from a non-@Nullable @Provides method");
    }
}
