/*
 * Base activity that injects its own fields first thing in onCreate and exposes a dispatcher so
 * support fragments hosted here can inject themselves.
 */
package com.mirevio.mirevio.app.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Abstract base class for our Activities
 */
abstract class MirevioActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): dagger.android.AndroidInjector<Fragment> = supportFragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because fragments restored during it ask this
        // activity for its injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

}
