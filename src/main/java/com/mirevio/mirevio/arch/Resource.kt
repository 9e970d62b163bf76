package com.mirevio.mirevio.arch

/**
 * A generic class that holds a resource's data together with
 * the status of its load.
 */
class Resource<out T> private constructor (val status:Status, val data:T?, val error: Throwable?) {

    /**
     * Only error sets a throwable. data may be null in any status.
     */
    companion object {
        fun <T> loading(data:T?) = Resource(Status.LOADING, data, null)
        fun <T> success(data:T?) = Resource(Status.SUCCESS, data, null)
        fun <T> error(error: Throwable?, data:T?) = Resource(Status.ERROR, data, error)
    }
}
