/*
 * Removes a lifecycle owner's registrations from OwnerRegistry.owners when that owner is
 * destroyed, matching each key by the referent of its reference.
 */
package com.ss.android.ugc.aweme.account.agegate.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import X.OwnerRegistry;

import kotlin.collections.CollectionsKt;

import java.lang.ref.Reference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class RouteArgInjector$register$2$2 implements LifecycleObserver {
    public LifecycleOwner owner;

    public RouteArgInjector$register$2$2(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Drop every registration whose weakly held key points at this owner.
        Map registered = OwnerRegistry.owners;
        LifecycleOwner currentOwner = owner;
        // Matches are gathered into a separate map first, so owners is not modified while its
        // entry set is being iterated.
        Map matching = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) registered.entrySet()) {
            // Keys whose referent is already cleared return null and do not match a live owner, so
            // they stay in owners.
            if (((Reference) entry.getKey()).get() == currentOwner) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        Map remaining = OwnerRegistry.owners;
        Set matchingKeys = matching.keySet();
        CollectionsKt.removeAll(remaining.keySet(), matchingKeys);
    }
}
