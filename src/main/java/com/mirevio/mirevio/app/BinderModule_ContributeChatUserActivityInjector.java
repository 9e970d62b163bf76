/*
 * Declares an unscoped injector subcomponent for ChatUserActivity. Its builder is bound as an
 * AndroidInjector.Factory for Activities, which injects the activity's members. The private
 * constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.chat.ChatUserActivity;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeChatUserActivityInjector {
  private BinderModule_ContributeChatUserActivityInjector() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ChatUserActivitySubcomponent.Builder builder);

  public interface ChatUserActivitySubcomponent extends AndroidInjector<ChatUserActivity> {
    public abstract class Builder extends AndroidInjector.Builder<ChatUserActivity> {}
  }
}
