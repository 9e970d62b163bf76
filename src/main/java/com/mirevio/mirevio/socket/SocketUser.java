/*
 * Gson model for a socket user that maps the JSON keys "_id" and "verifiedAt" to public string
 * fields.
 */
package com.mirevio.mirevio.socket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocketUser {


  @Expose
  @SerializedName("_id")
  public String id;
  @SerializedName("verifiedAt")
  @Expose
  public String verifiedAt;
}
