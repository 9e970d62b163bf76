/*
 * Dagger module that wires the auth screens. It binds AuthViewModelFactory as the
 * ViewModelProvider.Factory and adds AuthViewModel to the ViewModel map, and it generates
 * injectors for AuthActivity, AuthFragment and RealmLinkFragment, all under AuthScope.
 */
package com.mirevio.mirevio.auth

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.mirevio.mirevio.arch.ViewModelKey
import com.mirevio.mirevio.auth.view.AuthActivity
import com.mirevio.mirevio.auth.view.AuthFragment
import com.mirevio.mirevio.auth.view.RealmLinkFragment

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Suppress("unused")
@Module
abstract class AuthActivityModule {

    @Binds
    @AuthScope
    abstract fun bindAuthViewModelFactory(authViewModelFactory: AuthViewModelFactory): ViewModelProvider.Factory

    /**
     * The ViewModelKey annotation makes AuthViewModel::class the map key, so a lookup by that
     * class finds this binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AuthViewModel::class)
    abstract fun bindsAuthViewModel(authViewModel: AuthViewModel): ViewModel

    @ContributesAndroidInjector
    @AuthScope
    abstract fun contributesAuthActivity(): AuthActivity

    @ContributesAndroidInjector
    @AuthScope
    abstract fun contributesAuthFragment(): AuthFragment

    @ContributesAndroidInjector
    @AuthScope
    abstract fun contributesRealmLinkFragment(): RealmLinkFragment
}
