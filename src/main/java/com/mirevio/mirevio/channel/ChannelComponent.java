/*
 * Dagger component for the channel scope that builds on AppComponent and adds the chat and pubsub
 * modules; KEY names its id in argument bundles.
 */
package com.mirevio.mirevio.channel;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.chat.LegacyChatModule;
import com.mirevio.mirevio.data.pubsub.PubsubModule;

import dagger.Component;

@ChannelScope
@Component(
        dependencies = {AppComponent.class},
        modules = {LegacyChatModule.class, PubsubModule.class}
)
public interface ChannelComponent {
    String KEY = ChannelComponent.class.getSimpleName() + ".key";
}
