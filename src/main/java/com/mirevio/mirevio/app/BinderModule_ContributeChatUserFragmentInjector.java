package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.chat.ChatUserFragment;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. Bound as a support Fragment, with no scope.
 */
public abstract class BinderModule_ContributeChatUserFragmentInjector {
  private BinderModule_ContributeChatUserFragmentInjector() {}

  abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(
      ChatUserFragmentSubcomponent.Builder builder);

  public interface ChatUserFragmentSubcomponent extends b_2<ChatUserFragment> {
    public abstract class Builder extends b_2.a_2<ChatUserFragment> {}
  }
}
