/*
 * Declares the player-scoped component that takes shared objects from AppComponent, adds
 * PlayerModule bindings, and injects PlayerFragment.
 */
package com.mirevio.mirevio.player;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.player.view.PlayerFragment;

import dagger.Component;

@PlayerScope
@Component(dependencies = AppComponent.class, modules = PlayerModule.class)
public interface PlayerComponent {
    void inject(PlayerFragment fragment);
}
