/*
 * Gson-mapped pair of platform URLs, read from the "Android" and "iOS" keys.
 */
package com.ss.android.ugc.aweme.ad.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UrlPackage implements Serializable {

    @SerializedName("Android")
    public String androidUrl;

    @SerializedName("iOS")
    public String iosUrl;
}
