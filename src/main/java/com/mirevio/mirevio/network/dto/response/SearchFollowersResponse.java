/*
 * Reply holding the users found by a follower search; the list stays null when the JSON has no
 * users key.
 */
package com.mirevio.mirevio.network.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirevio.mirevio.data.model.User;

import java.util.List;

public class SearchFollowersResponse extends BaseResponse {

    @SerializedName(value = "users")
    @Expose
    public List<User> users = null;
}
