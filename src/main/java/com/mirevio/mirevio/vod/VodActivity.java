/*
 * Holds a video-on-demand activity built on DaggerActivity. Its onCreate only calls the
 * superclass, and its component setup hook does nothing with the given AppComponent, so the
 * activity adds no setup work of its own.
 */
package com.mirevio.mirevio.vod;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.internal.DaggerActivity;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

public class VodActivity extends DaggerActivity {
    private static final String KEY_BROADCAST = "key_broadcast";

    public static Intent getIntent(@NonNull Broadcast broadcast) {
        return null;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
