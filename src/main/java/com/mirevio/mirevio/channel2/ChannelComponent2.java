package com.mirevio.mirevio.channel2;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.channel2.view.VodActivity;
import com.mirevio.mirevio.chat.ChatFragment;
import com.mirevio.mirevio.chat.ChatUserActivity;
import com.mirevio.mirevio.chat.ChatUserFragment;
import com.mirevio.mirevio.chat.LegacyChatModule;
import com.mirevio.mirevio.data.pubsub.PubsubModule;

import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * Channel-scoped injector. AppComponent must supply the user preference, app context, OkHttp
 * client, SocketHelper and the broadcast, friend and pubsub APIs that these modules consume.
 */
@ChannelScope2
@Component(
        dependencies = AppComponent.class,
        modules = {
                ChannelModule.class,
                LegacyChatModule.class,
                PubsubModule.class,
                AndroidSupportInjectionModule.class
        })
public interface ChannelComponent2 {
    // Resolves to "ChannelComponent2.key".
    String KEY = ChannelComponent2.class.getSimpleName() + ".key";

    void inject(ChannelActivity2 activity);
    void inject(ChatFragment fragment);
    void inject(ChatUserActivity activity);
    void inject(ChatUserFragment fragment);
    void inject(VodActivity activity);
}
