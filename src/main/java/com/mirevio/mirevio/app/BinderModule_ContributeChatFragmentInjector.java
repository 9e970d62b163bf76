/*
 * Declares an unscoped injector subcomponent for ChatFragment. Its builder is bound as an
 * AndroidInjector.Factory for support-library Fragments, which injects the fragment. The private
 * constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.chat.ChatFragment;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeChatFragmentInjector {
  private BinderModule_ContributeChatFragmentInjector() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ChatFragmentSubcomponent.Builder builder);

  public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
    public abstract class Builder extends AndroidInjector.Builder<ChatFragment> {}
  }
}
