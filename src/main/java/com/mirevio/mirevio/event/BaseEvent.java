/*
 * Base for bus events carrying one data value; toString renders the whole event as JSON.
 */
package com.mirevio.mirevio.event;

import com.mirevio.mirevio.network.dto.response.BaseResponse;

public abstract class BaseEvent<T> {

   protected T data;

   public abstract T getData();

    @Override
    public String toString() {
        return BaseResponse.gson.toJson(this);
    }
}
