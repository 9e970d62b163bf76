package com.mirevio.mirevio.legacy.player.event;

/*
 * Event class for when fullscreen playback is switched on or off.
 */
public class FullscreenPlayerEvent extends PlayerEvent<Boolean> {

    /**
     * The constructor takes a primitive, so the stored flag is boxed and starts out non-null.
     */
    public FullscreenPlayerEvent(boolean data) {
        this.data = data;
    }

    @Override
    public Boolean getData() {
        return data;
    }
}
