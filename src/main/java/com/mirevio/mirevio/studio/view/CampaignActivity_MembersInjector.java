/*
 * Fills the injected fields of a CampaignActivity for Dagger from two providers, one for the
 * fragment injector and one for the StudioViewModelFactory. injectMembers resolves both providers
 * on every call. It hands the fragment injector to MirevioActivity_MembersInjector, which sets
 * that field, and then assigns viewModelFactory itself.
 */
package com.mirevio.mirevio.studio.view;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.app.view.MirevioActivity_MembersInjector;
import com.mirevio.mirevio.studio.StudioViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class CampaignActivity_MembersInjector implements MembersInjector<CampaignActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider;

  public CampaignActivity_MembersInjector(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CampaignActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.inject.Provider<StudioViewModelFactory> viewModelFactoryProvider) {
    return new CampaignActivity_MembersInjector(
        supportFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignActivity instance) {
    // The fragment injector is set through MirevioActivity_MembersInjector first, then
    // viewModelFactory.
    MirevioActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so that code holding a ready StudioViewModelFactory can set the field without a
   * provider; it writes the field directly, so viewModelFactory must stay visible to this package
   * rather than private.
   */
  public static void injectViewModelFactory(
      CampaignActivity instance, StudioViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
