/*
 * Tracks a native page through its lifecycle by feeding events into a state machine, whose
 * transition table each instance builds in its constructor. The same UltharCoreData instance is
 * kept as coreData and handed to the NativeDataStore, so both work on one shared record. A state
 * snapshot comes from a Kotlin lazy backed by an ActionHandler that is given this tracker. When
 * parcelled, only the trace id, the launch mode and the core data are written; the state machine,
 * data store and lazy snapshot are not.
 */
package com.ss.android.ugc.aweme.tracker.client;

import X.ActionHandler;
import X.BaseTracker;
import X.NativeDataStore;
import X.NativeTrackerEvent;
import X.NativeTrackerSnapshot;
import X.NativeTrackerState;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.PageLaunchMode;
import X.StateMachine;
import X.StateMachineBuilder;
import X.StateMachineHolder;
import X.TrackerCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.data.UltharCoreData;

public final class UltharNativeTracker extends BaseTracker implements Parcelable {

    /**
     * Android reads this static field to rebuild instances from a Parcel, so its reader has to
     * take values in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<UltharNativeTracker> CREATOR = new TrackerCreator();

    public final String traceId;

    public final PageLaunchMode pageLaunchMode;

    // essential data of tracker
    public final UltharCoreData<NativeTrackerState> coreData;

    // essential state of tracker
    public final StateMachineHolder<
            NativeTrackerState,
            NativeTrackerEvent
            > stateMachineHolder;

    public final NativeDataStore dataStore;

    public final Lazy lazyState;

    /**
     * Kotlin lazy runs the ActionHandler once, on the first request, and every later call returns
     * that same object; the cast assumes the handler produces a NativeTrackerSnapshot.
     */
    public final NativeTrackerSnapshot getStateSnapshot() {
        return (NativeTrackerSnapshot) lazyState.getValue();
    }

    public UltharNativeTracker(
            String traceId,
            PageLaunchMode pageLaunchMode,
            UltharCoreData<NativeTrackerState> data
    ) {
        super();
        this.traceId = traceId;
        this.pageLaunchMode = pageLaunchMode;
        this.coreData = data;
        // Main path traced through the table: ON_INITIAL, then FRAGMENT_ATTACHED to
        // ON_FRAGMENT_ATTACHED, ON_CREATE to ON_CREATED, FRAGMENT_VIEW_CREATED to
        // ON_FRAGMENT_VIEW_CREATED and FIRST_DRAW to ON_FIRST_DRAW, then BIZ_UPDATE_START to
        // ON_BIZ_UPDATING and BIZ_UPDATE_SUCCESS or BIZ_UPDATE_FAIL to a result state.
        StateMachineBuilder builder = new StateMachineBuilder<>(
                NativeTrackerState.ON_INITIAL, 16);
        builder.addTransition(
                NativeTrackerState.ON_INITIAL, NativeTrackerEvent.FRAGMENT_ATTACHED, NativeTrackerState.ON_FRAGMENT_ATTACHED);
        builder.addTransition(
                NativeTrackerState.ON_FRAGMENT_ATTACHED, NativeTrackerEvent.ON_CREATE, NativeTrackerState.ON_CREATED);
        // NO_NEED_BIZ_UPDATE can be entered from ON_FRAGMENT_ATTACHED, ON_CREATED,
        // ON_FRAGMENT_VIEW_CREATED and ON_FIRST_DRAW. The transitions added below let it go on to
        // ON_CREATED, ON_FRAGMENT_VIEW_CREATED or ON_FIRST_DRAW, so a page that skips the update
        // still records its later lifecycle steps.
        builder.addTransition(
                NativeTrackerState.ON_FRAGMENT_ATTACHED, NativeTrackerEvent.NO_NEED_BIZ_UPDATE, NativeTrackerState.NO_NEED_BIZ_UPDATE);
        builder.addTransition(
                NativeTrackerState.ON_CREATED, NativeTrackerEvent.FRAGMENT_VIEW_CREATED, NativeTrackerState.ON_FRAGMENT_VIEW_CREATED);
        builder.addTransition(
                NativeTrackerState.ON_CREATED, NativeTrackerEvent.NO_NEED_BIZ_UPDATE, NativeTrackerState.NO_NEED_BIZ_UPDATE);
        builder.addTransition(
                NativeTrackerState.ON_FRAGMENT_VIEW_CREATED, NativeTrackerEvent.FIRST_DRAW, NativeTrackerState.ON_FIRST_DRAW);
        builder.addTransition(
                NativeTrackerState.ON_FRAGMENT_VIEW_CREATED, NativeTrackerEvent.NO_NEED_BIZ_UPDATE, NativeTrackerState.NO_NEED_BIZ_UPDATE);
        builder.addTransition(
                NativeTrackerState.ON_FRAGMENT_VIEW_CREATED, NativeTrackerEvent.BIZ_UPDATE_START, NativeTrackerState.ON_BIZ_UPDATING);
        builder.addTransition(
                NativeTrackerState.NO_NEED_BIZ_UPDATE, NativeTrackerEvent.ON_CREATE, NativeTrackerState.ON_CREATED);
        builder.addTransition(
                NativeTrackerState.NO_NEED_BIZ_UPDATE, NativeTrackerEvent.FRAGMENT_VIEW_CREATED, NativeTrackerState.ON_FRAGMENT_VIEW_CREATED);
        builder.addTransition(
                NativeTrackerState.NO_NEED_BIZ_UPDATE, NativeTrackerEvent.FIRST_DRAW, NativeTrackerState.ON_FIRST_DRAW);
        builder.addTransition(
                NativeTrackerState.ON_FIRST_DRAW, NativeTrackerEvent.BIZ_UPDATE_START, NativeTrackerState.ON_BIZ_UPDATING);
        // An update may start before the first draw: from ON_BIZ_UPDATING, FIRST_DRAW leads back
        // to ON_FIRST_DRAW, and success or failure is still accepted from there.
        builder.addTransition(
                NativeTrackerState.ON_BIZ_UPDATING, NativeTrackerEvent.FIRST_DRAW, NativeTrackerState.ON_FIRST_DRAW);
        builder.addTransition(
                NativeTrackerState.ON_FIRST_DRAW, NativeTrackerEvent.BIZ_UPDATE_SUCCESS, NativeTrackerState.ON_BIZ_UPDATE_SUCCESS);
        builder.addTransition(
                NativeTrackerState.ON_FIRST_DRAW, NativeTrackerEvent.BIZ_UPDATE_FAIL, NativeTrackerState.ON_BIZ_UPDATE_FAILED);
        builder.addTransition(
                NativeTrackerState.ON_FIRST_DRAW, NativeTrackerEvent.BIZ_UPDATE_START, NativeTrackerState.ON_BIZ_UPDATING);
        builder.addTransition(
                NativeTrackerState.ON_FIRST_DRAW, NativeTrackerEvent.NO_NEED_BIZ_UPDATE, NativeTrackerState.NO_NEED_BIZ_UPDATE);
        builder.addTransition(
                NativeTrackerState.ON_BIZ_UPDATING, NativeTrackerEvent.BIZ_UPDATE_SUCCESS, NativeTrackerState.ON_BIZ_UPDATE_SUCCESS);
        builder.addTransition(
                NativeTrackerState.ON_BIZ_UPDATING, NativeTrackerEvent.BIZ_UPDATE_FAIL, NativeTrackerState.ON_BIZ_UPDATE_FAILED);
        // Each result state has BIZ_UPDATE_START as its only way out in this table, so a repeated
        // update cycles through ON_BIZ_UPDATING again.
        builder.addTransition(
                NativeTrackerState.ON_BIZ_UPDATE_SUCCESS, NativeTrackerEvent.BIZ_UPDATE_START, NativeTrackerState.ON_BIZ_UPDATING);
        builder.addTransition(
                NativeTrackerState.ON_BIZ_UPDATE_FAILED, NativeTrackerEvent.BIZ_UPDATE_START, NativeTrackerState.ON_BIZ_UPDATING);
        builder.terminalEvent = NativeTrackerEvent.DESTROY;
        builder.terminalState = NativeTrackerState.ON_DESTROY;
        StateMachine stateMachine = builder.build();
        this.stateMachineHolder = new StateMachineHolder<>(stateMachine);
        this.dataStore = new NativeDataStore(data);
        // The handler is given this instance. Nothing in it runs until the lazy value is first
        // requested.
        this.lazyState = LazyKt.lazy(new ActionHandler(this, 311));
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: the trace id, then the launch mode as its constant name, then the core
        // data. pageLaunchMode must be non-null because name() is called on it.
        dest.writeString(traceId);
        dest.writeString(pageLaunchMode.name());
        coreData.writeToParcel(dest, flags);
    }

    @Override
    public final int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }
}
