/*
 * Plain holder that Gson fills from image extras JSON.
 */
package com.mirevio.mirevio.drc.model;

public class Image {
    public int height;
    public String url;
    public String version;
    public int width;
}
