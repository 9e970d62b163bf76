/*
 * Declares the Dagger bindings for the studio screens. Each @ContributesAndroidInjector method
 * makes dagger.android generate a subcomponent that can inject the returned activity or fragment,
 * and each one carries @StudioScope. Screens get ViewModelProvider.Factory through the binding to
 * StudioViewModelFactory. The two @IntoMap methods add CampaignViewModel and EligibilityViewModel
 * to a multibound map of ViewModel providers, keyed by class through ViewModelKey.
 */
package com.mirevio.mirevio.studio

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.mirevio.mirevio.arch.ViewModelKey
import com.mirevio.mirevio.studio.view.CampaignActivity
import com.mirevio.mirevio.studio.view.CampaignDescriptionFragment
import com.mirevio.mirevio.studio.view.CampaignListFragment
import com.mirevio.mirevio.studio.view.CampaignParentListFragment
import com.mirevio.mirevio.studio.view.CampaignSpotFragment
import com.mirevio.mirevio.studio.view.EligibilityActivity
import com.mirevio.mirevio.studio.view.EligibilityCheckFragment
import com.mirevio.mirevio.studio.view.EligibilityStatusFragment
import com.mirevio.mirevio.studio.view.UserExecutionListFragment

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class StudioActivityModule {

	@StudioScope
	@ContributesAndroidInjector
	abstract fun contributesCampaignActivity(): CampaignActivity

	@StudioScope
	@ContributesAndroidInjector
	abstract fun contributesCampaignListFragment(): CampaignListFragment

	@StudioScope
	@ContributesAndroidInjector
	abstract fun contributesUsrExecutionListFragment(): UserExecutionListFragment

	@StudioScope
	@ContributesAndroidInjector
	abstract fun contributesCampaignParentListFragment(): CampaignParentListFragment

	@StudioScope
	@ContributesAndroidInjector
	abstract fun contributesCampaignDetailFragment(): CampaignDescriptionFragment

	@StudioScope
	@ContributesAndroidInjector
	abstract fun contributesCampaignSpotFragment(): CampaignSpotFragment

	@StudioScope
	@Binds
	abstract fun bindStudioViewModelFactory(factory: StudioViewModelFactory): ViewModelProvider.Factory

	@StudioScope
	@ContributesAndroidInjector
	abstract fun contributesEligibilityActivity(): EligibilityActivity

	@StudioScope
	@ContributesAndroidInjector
	abstract fun contributesEligibilityCheckFragment(): EligibilityCheckFragment

	@StudioScope
	@ContributesAndroidInjector
	abstract fun contributesEligibilityStatusFragment(): EligibilityStatusFragment

	/**
	 * Each entry's map key is the class named in ViewModelKey. If two bindings use the same class,
	 * Dagger reports an error at compile time.
	 */
	@Binds
	@IntoMap
	@ViewModelKey(CampaignViewModel::class)
	abstract fun bindCampaignListViewModel(viewModel: CampaignViewModel): ViewModel

	@Binds
	@IntoMap
	@ViewModelKey(EligibilityViewModel::class)
	abstract fun bindEligibilityViewModel(viewModel: EligibilityViewModel): ViewModel
}
