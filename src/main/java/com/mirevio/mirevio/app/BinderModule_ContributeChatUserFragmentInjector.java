/*
 * Declares an unscoped injector subcomponent for ChatUserFragment. Its builder is bound as an
 * AndroidInjector.Factory for support-library Fragments, which injects the fragment's members. The
 * private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.chat.ChatUserFragment;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeChatUserFragmentInjector {
  private BinderModule_ContributeChatUserFragmentInjector() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ChatUserFragmentSubcomponent.Builder builder);

  public interface ChatUserFragmentSubcomponent extends AndroidInjector<ChatUserFragment> {
    public abstract class Builder extends AndroidInjector.Builder<ChatUserFragment> {}
  }
}
