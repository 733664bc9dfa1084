/*
 * Gson-mapped UI strategy: a default index, a list of label strings, and an array of plans read
 * from the "plan" key.
 */
package com.ss.android.ugc.aweme.ad.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class CommerceSmartUIStrategyConfig implements Serializable {

    @SerializedName("default")
    public int defaultIndex;

    @SerializedName("lable_index_mapping")
    public List < String > lableIndexMapping;

    @SerializedName("plan")
    public PlanConfig[] plans;
}
