/*
 * Room DAO over the spots, descriptions, assets and campaigns tables. Reads come in three forms.
 * LiveData re-emits when the queried tables change, and an RxJava Single emits the result once.
 * Plain return types block the caller, and Room rejects these on the main thread unless the
 * database allows it. Every insert uses REPLACE, so a row with the same primary key is
 * overwritten.
 */
package com.mirevio.mirevio.studio.model

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import io.reactivex.Single

@Dao
interface CampaignDao {

	@Query("SELECT * FROM spots WHERE campaign_id = :campaignId")
	fun getSpotsLive(campaignId: Long): LiveData<List<CampaignSpot>>
	@Query("SELECT * FROM spots WHERE campaign_id = :campaignId")
	fun getSpotsSingle(campaignId: Long): Single<List<CampaignSpot>>
	@Query("SELECT * FROM spots WHERE campaign_id = :campaignId")
	fun getSpots(campaignId: Long): List<CampaignSpot>

	/**
	 * ASC applies to Id only, and OrderIndex uses the default ascending order. Descriptions with
	 * equal OrderIndex therefore fall back to id order.
	 */
	@Query("SELECT * FROM descriptions WHERE campaignId = :campaignId ORDER BY OrderIndex, Id ASC")
	fun getDescriptions(campaignId: Long): LiveData<List<CampaignDescription>>

	/**
	 * Room expands :ids into one bind argument per list element. An empty list matches no rows.
	 */
	@Query("SELECT * FROM assets WHERE id IN (:ids)")
	fun getAssetsSingle(ids: List<Long>): Single<List<CampaignAsset>>
	@Query("SELECT * FROM assets WHERE id IN (:ids)")
	fun getAssets(ids: List<Long>): List<CampaignAsset>

	@Query("SELECT * FROM campaigns ORDER BY id ASC")
	fun getAll(): LiveData<List<Campaign>>

	@Query("SELECT * FROM campaigns WHERE id = :id")
	fun getSync(id: Long): Campaign
	@Query("SELECT * FROM campaigns WHERE id = :id")
	fun get(id: Long): LiveData<Campaign>
	/**
	 * Looks an asset up by name instead of id. The nullable return is null when no row matches.
	 */
	@Query("SELECT * FROM assets WHERE name = :name")
	fun getAsset(name: String?): CampaignAsset?
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertAll(campaigns: List<Campaign>)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(campaign: Campaign)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertDescriptions(descriptions: List<CampaignDescription>)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertSpots(descriptions: List<CampaignSpot>)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertAssets(assets: List<CampaignAsset>)


	/**
	 * Changes only an existing row with the same primary key. If no such row exists, nothing is
	 * written.
	 */
	@Update(onConflict = OnConflictStrategy.REPLACE)
	fun update(campaign: Campaign)

	/**
	 * Room matches the row to delete by the campaign's primary key, id.
	 */
	@Delete
	fun delete(campaign: Campaign)

	@Query("DELETE from campaigns")
	fun nukeCampaigns()

	@Query("DELETE from assets")
	fun nukeAssets()
}
