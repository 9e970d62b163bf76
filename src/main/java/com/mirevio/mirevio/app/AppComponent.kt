package com.mirevio.mirevio.app

import com.mirevio.mirevio.legacy.MainApplication

import dagger.android.b_2

/**
 * Application-wide injector for [MainApplication].
 */
@AppScope
interface AppComponent : b_2<MainApplication> {

}
