package com.mirevio.mirevio.network.dto.channel;

import com.google.gson.a.a_2;
import com.google.gson.a.c;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

/**
 * Response type carrying nothing but a channel's description text.
 */
public class ChannelDescription extends BaseResponse {

    @a_2
    @c(a = "description")
    public String description;

}
