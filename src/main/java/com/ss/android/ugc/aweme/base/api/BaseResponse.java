/*
 * Gson fills the two status fields from status_code and status_msg; subclass replies inherit them
 * and add their payload.
 */
package com.ss.android.ugc.aweme.base.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common envelope of the app's API responses: status 0 is success, any other code an error.
 */
public class BaseResponse implements Serializable {
    @SerializedName("status_code")
    public int status_code;

    @SerializedName("status_msg")
    public String status_msg;
}
