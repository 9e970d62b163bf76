/*
 * Supplies new FrameConsumerWrapper objects through a no-argument constructor, using one shared
 * factory for all callers.
 */
package com.mirevio.mirevio.broadcast.model;

import dagger.internal.Factory;

public final class FrameConsumerWrapper_Factory implements Factory<FrameConsumerWrapper> {
  /**
   * Holds no state, so create() returns this single factory, while get() still builds a new
   * wrapper each time.
   */
  private static final FrameConsumerWrapper_Factory INSTANCE = new FrameConsumerWrapper_Factory();

  @Override
  public FrameConsumerWrapper get() {  
    return provideInstance();
  }

  public static FrameConsumerWrapper provideInstance() {  
    return new FrameConsumerWrapper();
  }

  public static FrameConsumerWrapper_Factory create() {  
    return INSTANCE;
  }

  public static FrameConsumerWrapper newFrameConsumerWrapper() {  
    return new FrameConsumerWrapper();
  }
}
