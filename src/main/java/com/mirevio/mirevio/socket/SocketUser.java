package com.mirevio.mirevio.socket;

import com.google.gson.a.a_2;
import com.google.gson.a.c;

public class SocketUser {


  @a_2
  @c(a = "_id")
  public String id;
  @c(a = "verifiedAt")
  @a_2
  public String verifiedAt;
}
