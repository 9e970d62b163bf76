/*
 * Declares the add-friend injection graph, built on the app component, which fills an
 * AddByUsernameFragment's injected fields.
 */
package com.mirevio.mirevio.friend.add;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.friend.add.view.AddByUsernameFragment;

import dagger.Component;

@AddFriendScope
@Component(dependencies = AppComponent.class, modules = AddFriendModule.class)
public interface AddFriendComponent {

  void inject(AddByUsernameFragment fragment);
}
