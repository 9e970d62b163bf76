/*
 * Plays a list of campaign spots one at a time on timers. The caller sets a Callback, then calls
 * next() for each spot. next() cancels any pending timer, takes the next spot from the queue and,
 * after its leadIn milliseconds, reports that spot on the main thread. Once the queue is empty,
 * the next call reports completion instead. kys() cancels the pending timer and drops the
 * callback, so the old callback receives nothing more.
 */
package com.mirevio.mirevio.broadcast.model

import com.mirevio.mirevio.common.Queue
import com.mirevio.mirevio.common.push
import com.mirevio.mirevio.studio.model.CampaignSpot

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Single

import java.util.concurrent.TimeUnit

class CampaignTimerHelper private constructor(initialContent: List<CampaignSpot>) {

    private val queue: Queue<CampaignSpot> = Queue()

    private var callback: Callback? = null

    private var currentDisposable: Disposable? = null

    interface Callback {
        fun onLeadInElapsed(spot: CampaignSpot)
        fun onCampaignComplete()
    }

    companion object {
        @JvmStatic
        fun create(campaignSpots: List<CampaignSpot>): CampaignTimerHelper = CampaignTimerHelper(campaignSpots)
    }

    init {
        queue.push(initialContent)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun next() {
        currentDisposable?.dispose()

        if (queue.isEmpty) {
            callback?.onCampaignComplete()
            return
        }

        val spot = queue.dequeue()!!

        currentDisposable = Single.timer(spot.leadIn, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                callback?.onLeadInElapsed(spot)
            }, Consumer<Throwable> {
                it.printStackTrace()
            })
    }

    fun kys() {
        currentDisposable?.dispose()
        callback = null
    }

}
