/*
 * Gson-mapped plan that reads its task list from the "tasks" key into the task field.
 */
package com.ss.android.ugc.aweme.ad.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class PlanConfig implements Serializable {

    @SerializedName("tasks")
    public List < CommerceSmartUITasks > task;
}
