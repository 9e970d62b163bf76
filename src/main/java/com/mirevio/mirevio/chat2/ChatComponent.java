/*
 * Dagger component for ChatScope that combines ChatModule and PubsubModule with bindings exported
 * by AppComponent to inject a ChatFragment2's fields. An AppComponent must be supplied when
 * building it.
 */
package com.mirevio.mirevio.chat2;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.chat2.view.ChatFragment2;
import com.mirevio.mirevio.data.pubsub.PubsubModule;

import dagger.Component;

@ChatScope
@Component(
        modules = {
                ChatModule.class,
                PubsubModule.class
        },
        dependencies = AppComponent.class
)
public interface ChatComponent {

    void inject(ChatFragment2 chatFragment);
}
