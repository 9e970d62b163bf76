/*
 * Dagger members injector that fills GamePageActivity's supportFragmentInjector and presenter
 * fields from two providers. create builds it from those providers. injectMembers takes one value
 * from each provider per call and hands them to the static inject methods, which assign the
 * package-private fields directly.
 */
package com.mirevio.mirevio.game.page.view;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.game.page.presenter.GamePagePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class GamePageActivity_MembersInjector implements MembersInjector<GamePageActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final javax.inject.Provider<GamePagePresenter> presenterProvider;

  public GamePageActivity_MembersInjector(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.inject.Provider<GamePagePresenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GamePageActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.inject.Provider<GamePagePresenter> presenterProvider) {
    return new GamePageActivity_MembersInjector(supportFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GamePageActivity instance) {
    // The fragment injector is set before the presenter. Each call asks the providers again, so
    // their scoping decides whether instances are shared.
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectSupportFragmentInjector(
      GamePageActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    // Direct assignment works because the field is not private and this class shares its package.
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  public static void injectPresenter(
      GamePageActivity instance, GamePagePresenter presenter) {
    instance.presenter = presenter;
  }
}
