/*
 * Records one monitored activity instance: its id, trace id, name, the fragment it redirected to,
 * and a weak reference to the activity. The weak reference means the record does not keep a
 * finished activity in memory. Equality, hashing and toString use all five fields through
 * getObjects.
 */
package com.bytedance.router.monitor.page;

import X.ArrayUtils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ActivityRouter {
    /**
     * WeakReference keeps the identity hashCode of Object, so two records for the same activity
     * built with separate WeakReference objects hash differently.
     */
    public final WeakReference<Activity> activityRef;
    public final String id;
    public final String name;
    /**
     * The only mutable field, and it takes part in equals and hashCode, so changing it while the
     * record sits in a hash-based collection leaves it filed under its old hash.
     */
    public String redirectFragment;
    public final String traceId;

    public ActivityRouter(String id, String traceId, String name, String redirectFragment, WeakReference<Activity> activityRef) {
        this.id = id;
        this.traceId = traceId;
        this.name = name;
        this.redirectFragment = redirectFragment;
        this.activityRef = activityRef;
    }

    private Object[] getObjects() {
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

    public final ActivityRouter copy(String id, String traceId, String name, String redirectFragment, WeakReference<Activity> activityRef) {
        return new ActivityRouter(id, traceId, name, redirectFragment, activityRef);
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

    public final void setRedirectFragment(String redirectFragment) {
        this.redirectFragment = redirectFragment;
    }

    public String toString() {
        return ArrayUtils.format("ActivityRouter:%s,%s,%s,%s,%s", getObjects());
    }
}
