/*
 * Plain holder that Gson fills from link extras JSON.
 */
package com.mirevio.mirevio.drc.model;

public class Link {
    public String description;
    public String image;
    public String site_name;
    public String title;
    public String url;
    public String version;
}
