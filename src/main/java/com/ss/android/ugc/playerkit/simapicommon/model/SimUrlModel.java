/*
 * Exposes its Gson-mapped fields publicly, and the accessors below only read or write them, with
 * no checks or copying.
 */
package com.ss.android.ugc.playerkit.simapicommon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A media address as the player kit takes it: the uri, the CDN urls that serve it, the cache key,
 * the picture size and the file's hash and checksum.
 */
public class SimUrlModel implements Serializable {
    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;
    @SerializedName("url_key")
    public String urlKey;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("file_hash")
    public String fileHash;
    public String fileCheckSum;
    public String aK;

    public String getUri() {
        return uri;
    }

    public String getFileCheckSum() {
        return fileCheckSum;
    }

    /**
     * Null is accepted and stored as given.
     */
    public void setFileCheckSum(String fileCheckSum) {
        this.fileCheckSum = fileCheckSum;
    }

    public String getaK() {
        return aK;
    }

    public void setaK(String aK) {
        this.aK = aK;
    }
}
