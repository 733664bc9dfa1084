package com.bytedance.router.monitor.page;

import X.ArrayUtils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Node for one activity. activityRef is weak, so holding the node does not keep the activity
 * alive; get() returns null once the activity is collected.
 */
public final class ActivityRouter {
    public final WeakReference<Activity> activityRef;
    public final String id;
    public final String name;
    public String redirectFragment;
    public final String traceId;

    public ActivityRouter(String id2, String traceId2, String name2, String redirectFragment2, WeakReference<Activity> activityRef2) {
        this.id = id2;
        this.traceId = traceId2;
        this.name = name2;
        this.redirectFragment = redirectFragment2;
        this.activityRef = activityRef2;
    }

    private Object[] getObjects() {
        // WeakReference compares by identity, so two nodes are equal only when they share the same
        // reference object, not merely the same activity.
        return new Object[]{this.id, this.traceId, this.name, this.redirectFragment, this.activityRef};
    }

    public final String component1() {
        return this.id;
    }

    public final String component2() {
        return this.traceId;
    }

    public final String component3() {
        return this.name;
    }

    public final String component4() {
        return this.redirectFragment;
    }

    public final WeakReference<Activity> component5() {
        return this.activityRef;
    }

    public final ActivityRouter copy(String id2, String traceId2, String name2, String redirectFragment2, WeakReference<Activity> activityRef2) {
        return new ActivityRouter(id2, traceId2, name2, redirectFragment2, activityRef2);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityRouter)) {
            return false;
        }
        return ArrayUtils.arrayEquals(((ActivityRouter) obj).getObjects(), getObjects());
    }

    public final WeakReference<Activity> getActivityRef() {
        return this.activityRef;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRedirectFragment() {
        return this.redirectFragment;
    }

    public final String getTraceId() {
        return this.traceId;
    }

    public int hashCode() {
        return Objects.hash(getObjects());
    }

    /**
     * redirectFragment feeds equals and hashCode. Changing it while the node sits in a hash-based
     * collection makes it unfindable there.
     */
    public final void setRedirectFragment(String str) {
        this.redirectFragment = str;
    }

    public String toString() {
        return ArrayUtils.format("ActivityRouter:%s,%s,%s,%s,%s", getObjects());
    }
}
