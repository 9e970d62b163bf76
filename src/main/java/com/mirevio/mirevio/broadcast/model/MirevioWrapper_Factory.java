package com.mirevio.mirevio.broadcast.model;

import dagger.internal.Factory;

public final class MirevioWrapper_Factory implements Factory<MirevioWrapper> {
  /**
   * Stateless, so one shared factory is enough. Each get() still returns a new MirevioWrapper,
   * never a cached one.
   */
  private static final MirevioWrapper_Factory INSTANCE = new MirevioWrapper_Factory();

  @Override
  public MirevioWrapper get() {  
    return provideInstance();
  }

  public static MirevioWrapper provideInstance() {  
    return new MirevioWrapper();
  }

  public static MirevioWrapper_Factory create() {  
    return INSTANCE;
  }

  public static MirevioWrapper newMirevioWrapper() {  
    return new MirevioWrapper();
  }
}
