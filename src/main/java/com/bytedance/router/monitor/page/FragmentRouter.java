/*
 * Describes one monitored fragment instance: its own id and name, a page type, its on-screen width
 * and height, its parent's id, the name and id of the hosting activity, and a weak reference to
 * the fragment itself. The size can be updated after construction, while everything else is fixed.
 * Equality, hashing and toString are built from the nine-field array in getObjects, in constructor
 * order.
 */
package com.bytedance.router.monitor.page;

import X.ArrayUtils;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class FragmentRouter {
    public final String activityId;
    public final String activityName;
    /**
     * Held weakly so the record does not keep a destroyed fragment alive; callers must check get()
     * for null before use.
     */
    public final WeakReference<Fragment> fragmentRef;
    public final String id;
    public final String name;
    /**
     * pageWidth and pageHeight are the only mutable fields and both feed equals and hashCode, so
     * resizing a record that is a key in a hash-based collection strands it under its old hash.
     */
    public float pageHeight;
    public final String pageType;
    public float pageWidth;
    public final String parentId;

    public FragmentRouter(String id, String name, String pageType, float pageWidth, float pageHeight, String parentId, String activityName, String activityId, WeakReference<Fragment> fragmentRef) {
        this.id = id;
        this.name = name;
        this.pageType = pageType;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.parentId = parentId;
        this.activityName = activityName;
        this.activityId = activityId;
        this.fragmentRef = fragmentRef;
    }

    private Object[] getObjects() {
        // The floats are boxed with Float.valueOf, and Float.hashCode works on the bit pattern, so
        // a width of 0.0f and one of -0.0f give different hashes.
        return new Object[]{this.id, this.name, this.pageType, Float.valueOf(this.pageWidth), Float.valueOf(this.pageHeight), this.parentId, this.activityName, this.activityId, this.fragmentRef};
    }

    public final String component1() {
        return this.id;
    }

    public final String component2() {
        return this.name;
    }

    public final String component3() {
        return this.pageType;
    }

    public final float component4() {
        return this.pageWidth;
    }

    public final float component5() {
        return this.pageHeight;
    }

    public final String component6() {
        return this.parentId;
    }

    public final String component7() {
        return this.activityName;
    }

    public final String component8() {
        return this.activityId;
    }

    public final WeakReference<Fragment> component9() {
        return this.fragmentRef;
    }

    public final FragmentRouter copy(String id, String name, String pageType, float pageWidth, float pageHeight, String parentId, String activityName, String activityId, WeakReference<Fragment> fragmentRef) {
        return new FragmentRouter(id, name, pageType, pageWidth, pageHeight, parentId, activityName, activityId, fragmentRef);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FragmentRouter)) {
            return false;
        }
        return ArrayUtils.arrayEquals(((FragmentRouter) obj).getObjects(), getObjects());
    }

    public final String getActivityId() {
        return this.activityId;
    }

    public final String getActivityName() {
        return this.activityName;
    }

    public final WeakReference<Fragment> getFragmentRef() {
        return this.fragmentRef;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final float getPageHeight() {
        return this.pageHeight;
    }

    public final String getPageType() {
        return this.pageType;
    }

    public final float getPageWidth() {
        return this.pageWidth;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public int hashCode() {
        return Objects.hash(getObjects());
    }

    public final void setPageHeight(float f) {
        this.pageHeight = f;
    }

    public final void setPageWidth(float f) {
        this.pageWidth = f;
    }

    public String toString() {
        return ArrayUtils.format("FragmentRouter:%s,%s,%s,%s,%s,%s,%s,%s,%s", getObjects());
    }
}
