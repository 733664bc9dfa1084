/*
 * Gson-mapped play-time settings: a list of integer parameters and a per-platform URL package read
 * from the "package" key.
 */
package com.ss.android.ugc.aweme.ad.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class CommerceSmartUIPlayTime implements Serializable {

    @SerializedName("params")
    public List < Integer > params;

    @SerializedName("package")
    public UrlPackage packageUrl;
}
