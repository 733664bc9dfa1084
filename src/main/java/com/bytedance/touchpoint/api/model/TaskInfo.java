/*
 * Describes a task by type, key, scene type and item list, as read by Gson. values() bundles the
 * four fields in a fixed order that equals, hashCode and toString all read, so two instances match
 * only when their item lists also compare equal.
 */
package com.bytedance.touchpoint.api.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TaskInfo {
    @SerializedName("task_type")
    public final int taskType;
    @SerializedName("task_key")
    public final String taskKey;
    @SerializedName("scene_type")
    public final int sceneType;
    @SerializedName("items")
    public final List<Item> items;

    /**
     * The empty key and empty mutable list remain when the JSON omits those keys.
     */
    public TaskInfo() {
        this.taskType = 0;
        this.taskKey = "";
        this.sceneType = 0;
        this.items = new ArrayList<>();
    }

    public final Object[] values() {
        return new Object[]{Integer.valueOf(this.taskType), this.taskKey, Integer.valueOf(this.sceneType), this.items};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskInfo)) {
            return false;
        }
        return ArrayUtils.deepEquals(((TaskInfo) obj).values(), values());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(values());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("TaskInfo:%s,%s,%s,%s", values());
    }
}
