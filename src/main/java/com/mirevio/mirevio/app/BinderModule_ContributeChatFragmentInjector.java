package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.chat.ChatFragment;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. Bound as a support Fragment, with no scope.
 */
public abstract class BinderModule_ContributeChatFragmentInjector {
  private BinderModule_ContributeChatFragmentInjector() {}

  abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(
      ChatFragmentSubcomponent.Builder builder);

  public interface ChatFragmentSubcomponent extends b_2<ChatFragment> {
    public abstract class Builder extends b_2.a_2<ChatFragment> {}
  }
}
