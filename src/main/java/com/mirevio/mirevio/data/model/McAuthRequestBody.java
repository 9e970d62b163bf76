/*
 * A username and password request body whose two fields start as empty strings rather than null.
 */
package com.mirevio.mirevio.data.model;

public class McAuthRequestBody {

    public String username;
    public String password;

    public McAuthRequestBody () {
        username = "";
        password = "";
    }
}
