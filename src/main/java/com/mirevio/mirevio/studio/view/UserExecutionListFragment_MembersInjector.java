/*
 * Supplies a UserExecutionListFragment with its StudioViewModelFactory through Dagger member
 * injection. create wraps the provider, and each injectMembers call draws a factory from it and
 * passes it to the static setter, which also serves callers that hold a factory already.
 */
package com.mirevio.mirevio.studio.view;

import com.mirevio.mirevio.studio.StudioViewModelFactory;

import dagger.MembersInjector;

public final class UserExecutionListFragment_MembersInjector
    implements MembersInjector<UserExecutionListFragment> {
  private final javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider;

  public UserExecutionListFragment_MembersInjector(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserExecutionListFragment> create(
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    return new UserExecutionListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserExecutionListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      UserExecutionListFragment instance, StudioViewModelFactory viewModelFactory) {
    // Plain field assignment, so viewModelFactory in the fragment must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
