/*
 * Gson fills refreshTime from the JSON key refresh_time; when the key is absent, the value stays
 * 0.
 */
package X;

import com.google.gson.annotations.SerializedName;

/**
 * What the algorithm-refresh page saved about the refresh it started.
 */
public class AlgoRefreshData {
    @SerializedName("refresh_time")
    public long refreshTime;
}
