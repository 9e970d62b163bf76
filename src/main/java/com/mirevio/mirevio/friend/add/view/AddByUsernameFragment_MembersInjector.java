/*
 * Fills the fragment's presenter field from a provider: injectMembers gets one presenter per call
 * and hands it to the static injectPresenter, which writes the package-visible field directly, so
 * that field cannot be made private. Injection has to finish before onViewCreated, which reads the
 * presenter.
 */
package com.mirevio.mirevio.friend.add.view;

import com.mirevio.mirevio.friend.add.presenter.AddByUsernamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddByUsernameFragment_MembersInjector
    implements MembersInjector<AddByUsernameFragment> {
  private final Provider<AddByUsernamePresenter> presenterProvider;

  public AddByUsernameFragment_MembersInjector(Provider<AddByUsernamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddByUsernameFragment> create(
      Provider<AddByUsernamePresenter> presenterProvider) {
    return new AddByUsernameFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddByUsernameFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddByUsernameFragment instance,
      AddByUsernamePresenter presenter) {
    instance.presenter = presenter;
  }
}
