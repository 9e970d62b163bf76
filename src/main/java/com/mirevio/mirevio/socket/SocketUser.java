package com.mirevio.mirevio.socket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocketUser {


  @Expose
  @SerializedName(a = "_id")
  public String id;
  @SerializedName(a = "verifiedAt")
  @Expose
  public String verifiedAt;
}
