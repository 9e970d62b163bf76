/*
 * Merges a database LiveData and a network call into one LiveData of Resource. It starts as
 * LOADING and inspects the first database value: it either serves the database directly, or
 * fetches, saves the response, and reloads from the database. Subclasses supply the five hooks,
 * and callers observe asLiveData().
 */
package com.mirevio.mirevio.arch

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.Single

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 */
abstract class NetworkBoundResource<ResultType, RequestType> constructor(
    private val dbSource: LiveData<ResultType>) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        result.addSource(dbSource, Observer { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource, Observer { data ->
                    result.value = Resource.success(data)
                })
            }
        })
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    internal fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        // we re-attach dbSource as a new source, it will dispatch its latest value quickly
        result.addSource(dbSource, Observer { newData ->
            result.value = Resource.loading(newData)
        })
        result.removeSource(dbSource)
        // saveCallResult runs in doOnSuccess on the thread the Single emits on, before the switch
        // to the main thread. loadFromDb is attached only after that, so the reload sees the saved
        // data.
        apiResponse
            .doOnSuccess(Consumer<RequestType> { response ->
                saveCallResult(response)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Any?> {
                    result.addSource(loadFromDb(), Observer { newData ->
                        result.value = (Resource.success(newData))
                    })
                },
                Consumer<Throwable> { error ->
                    onFetchFailed(error)
                    // On failure, onFetchFailed runs first. Database data is still delivered, but
                    // tagged ERROR with the throwable, so stale data can be shown alongside the
                    // failure.
                    result.addSource(loadFromDb(), Observer { newData ->
                        result.value = (Resource.error(error, newData))
                    })
                }
            )
    }

    protected abstract fun onFetchFailed(throwable: Throwable)

    protected abstract fun saveCallResult(item: RequestType)

    /**
     * This receives the first database value, which may be null; returning true starts a network
     * fetch.
     */
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    protected abstract fun loadFromDb(): LiveData<ResultType>

    protected abstract fun createCall():Single<RequestType>
}
