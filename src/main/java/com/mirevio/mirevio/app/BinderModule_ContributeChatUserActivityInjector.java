package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.chat.ChatUserActivity;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. Bound as an Activity, with no scope annotation.
 */
public abstract class BinderModule_ContributeChatUserActivityInjector {
  private BinderModule_ContributeChatUserActivityInjector() {}

  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(
      ChatUserActivitySubcomponent.Builder builder);

  public interface ChatUserActivitySubcomponent extends b_2<ChatUserActivity> {
    public abstract class Builder extends b_2.a_2<ChatUserActivity> {}
  }
}
