/*
 * Sets ChannelFragment's userObs field from an Observable<User> provider, either through an
 * injector instance made by create or through the static injectUserObs.
 */
package com.mirevio.mirevio.channel;

import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class ChannelFragment_MembersInjector implements MembersInjector<ChannelFragment> {
  private final Provider<Observable<User>> userObsProvider;

  public ChannelFragment_MembersInjector(Provider<Observable<User>> userObsProvider) {  
    assert userObsProvider != null;
    this.userObsProvider = userObsProvider;
  }

  public static MembersInjector<ChannelFragment> create(Provider<Observable<User>> userObsProvider) {  
      return new ChannelFragment_MembersInjector(userObsProvider);
  }

  @Override
  public void injectMembers(ChannelFragment instance) {  
    // Only the instance method rejects a null fragment; injectUserObs has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so each fragment receives whatever the provider yields at
    // that moment.
    instance.userObs = userObsProvider.get();
  }

  public static void injectUserObs(ChannelFragment instance, Provider<Observable<User>> userObsProvider) {  
    instance.userObs = userObsProvider.get();
  }
}
