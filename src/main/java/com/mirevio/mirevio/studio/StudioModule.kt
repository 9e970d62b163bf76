/*
 * Provides the studio data layer with @AppScope: an API interface built by NetworkModule.buildApi
 * for the studio host on the shared OkHttpClient, the token and campaign DAOs taken from
 * MirevioDb, and a CampaignRepository assembled from those three.
 */
package com.mirevio.mirevio.studio

import com.mirevio.mirevio.app.AppScope
import com.mirevio.mirevio.db.MirevioDb
import com.mirevio.mirevio.network.NetworkModule
import com.mirevio.mirevio.studio.model.CampaignDao
import com.mirevio.mirevio.studio.model.CampaignRepository
import com.mirevio.mirevio.studio.model.StudioApi
import com.mirevio.mirevio.studio.model.StudioTokenDao

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class StudioModule {

	@AppScope
	@Provides
	fun providesStudioApi(okHttpClient: OkHttpClient): StudioApi =
			NetworkModule.buildApi("https://studio-api.example", StudioApi::class.java, okHttpClient)

	@AppScope
	@Provides
	fun providesStudioTokenDao(db: MirevioDb): StudioTokenDao = db.studioTokenDao()

	@AppScope
	@Provides
	fun providesCampaignDao(db: MirevioDb): CampaignDao = db.campaignDao()

	@AppScope
	@Provides
	fun providesCampaignRepository(studioApi: StudioApi, studioTokenDao: StudioTokenDao, campaignDao: CampaignDao): CampaignRepository {
		return CampaignRepository(studioApi, studioTokenDao, campaignDao)
	}

}
