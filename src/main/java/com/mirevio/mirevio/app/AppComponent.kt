package com.mirevio.mirevio.app

import com.mirevio.mirevio.legacy.MainApplication

import dagger.android.AndroidInjector

/**
 * Application-wide injector for [MainApplication].
 */
@AppScope
interface AppComponent : AndroidInjector<MainApplication> {

}
