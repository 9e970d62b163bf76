/*
 * Supplies data and one-shot UI events for the campaign and offer screens. Each list loader
 * returns a new LiveData that first holds a loading state, then success with the data or an error
 * with an empty list; their subscriptions and the offer-accept call share one CompositeDisposable
 * that is disposed in onCleared. The on* methods fire SingleLiveEvents that views read through the
 * matching getters, some via setValue and some via postValue. Campaign details, descriptions,
 * spots and the SVG icon come straight from the repository.
 */
package com.mirevio.mirevio.studio

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.mirevio.mirevio.R
import com.mirevio.mirevio.arch.Resource
import com.mirevio.mirevio.arch.SingleLiveEvent
import com.mirevio.mirevio.studio.model.Campaign
import com.mirevio.mirevio.studio.model.CampaignDescription
import com.mirevio.mirevio.studio.model.CampaignListItem
import com.mirevio.mirevio.studio.model.CampaignRepository
import com.mirevio.mirevio.studio.model.CampaignSpot
import com.mirevio.mirevio.studio.model.Offer
import com.mirevio.mirevio.studio.model.StudioApi
import com.mirevio.mirevio.studio.model.UserExecution

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class CampaignViewModel(
    private val campaignRepo: CampaignRepository,
    private val studioApi: StudioApi) : ViewModel() {
  private val disposables = CompositeDisposable()

  private val offerAcceptedEvent = SingleLiveEvent<Long>()
  private val offerClickEvent = SingleLiveEvent<Pair<Long, Long>>()
  private val exeClickEvent = SingleLiveEvent<Long>()
  private val descriptionReadEvent = SingleLiveEvent<Long>()
  private val spotFlowStartEvent = SingleLiveEvent<Pair<Long, Long>>()
  private val spotClickEvent = SingleLiveEvent<Int>()
  private val screenTitleEvent = SingleLiveEvent<String>()
  private val toastMessageEvent = SingleLiveEvent<Int>()

  fun getUserListData(): LiveData<Resource<List<CampaignListItem>>> {
    val result: MutableLiveData<Resource<List<CampaignListItem>>> = MutableLiveData()
    // postValue lets results be delivered from whatever thread the repository's Singles emit on.
    result.postValue(Resource.loading(null))

    // zip waits for both repository calls; if either fails, the whole result is an error with an
    // empty list.
    disposables.add(Single.zip(
        campaignRepo.getOffers(),
        campaignRepo.getUserExecutions(),
        BiFunction<List<Offer>, List<UserExecution>, List<CampaignListItem>> { offers, exes ->
          val activeOfferItems = CampaignListItem.fromOffers(offers).filter { it.offerState == Offer.State.LIVE }
          val activeCampaignItems = CampaignListItem.fromExecutions(exes).filter {
            it.exeState == UserExecution.State.LIVE || it.exeState == UserExecution.State.IN_PROGRESS
          }
          return@BiFunction activeOfferItems + activeCampaignItems
        })
        .subscribe({ campaigns ->
          result.postValue(Resource.success(campaigns))
        }, { t ->
          result.postValue(Resource.error(t, emptyList()))
        }))
    return result
  }

  fun getOffers(): LiveData<Resource<List<Offer>>> {
    val result = MutableLiveData<Resource<List<Offer>>>()
    result.postValue(Resource.loading(null))

    disposables.add(campaignRepo.getOffers().subscribe({ offers ->
      result.postValue(Resource.success(offers))
    }, { t ->
      result.postValue(Resource.error(t, emptyList()))
    }))
    return result
  }

  fun getUserExecutions(): LiveData<Resource<List<UserExecution>>> {
    val result = MutableLiveData<Resource<List<UserExecution>>>()
    result.postValue(Resource.loading(null))

    disposables.add(campaignRepo.getUserExecutions().subscribe({ userExecs ->
      result.postValue(Resource.success(userExecs))
    }, { t ->
      result.postValue(Resource.error(t, emptyList()))
    }))
    return result
  }

  fun getOfferClickEvent(): SingleLiveEvent<Pair<Long, Long>> {
    return offerClickEvent
  }

  fun onOfferClicked(id: Long, campaignId: Long) {
    // setValue delivers at once and, as with LiveData, must be called on the main thread; the read
    // and spot-flow events below use postValue instead.
    offerClickEvent.setValue(Pair(id, campaignId))
  }

  fun getUserExecutionClickEvent(): SingleLiveEvent<Long> {
    return exeClickEvent
  }

  fun onUserExecutionClicked(exeId: Long) {
    exeClickEvent.setValue(exeId)
  }

  fun getScreenTitleEvent(): SingleLiveEvent<String> {
    return screenTitleEvent
  }

  fun setScreenTitle(title: String) {
    screenTitleEvent.setValue(title)
  }

  fun getDescriptionReadEvent(): SingleLiveEvent<Long> {
    return descriptionReadEvent
  }

  fun onDescriptionRead(id: Long) {
    descriptionReadEvent.postValue(id)
  }

  fun getSpotFlowStartEvent(): SingleLiveEvent<Pair<Long, Long>> {
    return spotFlowStartEvent
  }

  fun onSpotFlowStarted(spotId: Long, execId: Long) {
    spotFlowStartEvent.postValue(Pair(spotId, execId))
  }

  fun getSpotClickEvent(): SingleLiveEvent<Int> {
    return spotClickEvent
  }

  fun getToastMessageEvent(): SingleLiveEvent<Int> {
    return toastMessageEvent
  }

  fun onSpotClicked(position: Int) {
    spotClickEvent.setValue(position)
  }

  fun getOfferAcceptedEvent(): SingleLiveEvent<Long> {
    return offerAcceptedEvent
  }

  fun onOfferAccepted(offerId: Long) {
    // On success the new execution's id is posted for navigation; on failure only a string
    // resource id for the toast is posted, and the error itself is dropped.
    disposables.add(studioApi.acceptOffer(offerId)
        .subscribe({ exe ->
          offerAcceptedEvent.postValue(exe.executionId)
        }, { t ->
          toastMessageEvent.postValue(R.string.offer_error_accept)
        }))
  }

  /**
   * These pass repository results through unchanged and are not tracked in the disposable set.
   */
  fun getCampaign(campaignId: Long): LiveData<Resource<Campaign>> {
    return campaignRepo.getCampaign(campaignId)
  }

  fun getCampaignDescriptions(campaignId: Long): LiveData<List<CampaignDescription>> {
    return campaignRepo.getDescriptions(campaignId)
  }

  fun getCampaignSpots(campaignId: Long): LiveData<List<CampaignSpot>> {
    return campaignRepo.getSpotsLive(campaignId)
  }

  fun getSvgIcon(campaignId: Long): Single<String> {
    return campaignRepo.getSvgIconData(campaignId)
  }

  /**
   * Disposing cancels any load or accept call still running, so none can post to a cleared model.
   */
  override fun onCleared() {
    disposables.dispose()
  }
}
