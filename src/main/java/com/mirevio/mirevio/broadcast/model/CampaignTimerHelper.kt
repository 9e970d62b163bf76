package com.mirevio.mirevio.broadcast.model

import com.mirevio.mirevio.common.Queue
import com.mirevio.mirevio.common.push
import com.mirevio.mirevio.studio.model.CampaignSpot

import io.reactivex.a.b.a_2
import io.reactivex.b.c
import io.reactivex.c.f
import io.reactivex.w

import java.util.concurrent.TimeUnit

/**
 * Plays campaign spots one at a time in queue order; instances are built through create.
 */
class CampaignTimerHelper private constructor(initialContent: List<CampaignSpot>) {

    private val queue: Queue<CampaignSpot> = Queue()

    private var callback: Callback? = null

    private var currentDisposable: c? = null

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

    /**
     * Cancels any pending lead-in first, so at most one callback is waiting. Once the queue is
     * empty, this call and every later one report completion.
     */
    fun next() {
        currentDisposable?.dispose()

        if (queue.isEmpty) {
            callback?.onCampaignComplete()
            return
        }

        val spot = queue.dequeue()!!

        // spot.leadIn is read as milliseconds.
        currentDisposable = w.a(spot.leadIn, TimeUnit.MILLISECONDS)
            .a(a_2.a())
            .a(f<Long> {
                callback?.onLeadInElapsed(spot)
            }, f<Throwable> {
                it.printStackTrace()
            })
    }

    /**
     * Cancels the pending timer and drops the callback but keeps the queue. A later next() still
     * dequeues a spot, with no one told.
     */
    fun kys() {
        currentDisposable?.dispose()
        callback = null
    }

}
