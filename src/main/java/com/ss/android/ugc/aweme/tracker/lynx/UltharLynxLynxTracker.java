/*
 * Tracks a Lynx page load through a state machine whose transitions depend on the engine, SPARK or
 * BULLET, and on whether the page is launched as an ACTIVITY. The three-argument constructor seeds
 * fresh core data; the four-argument one takes existing data. The constructor builds the machine
 * and then hands its holder to a LynxProgressTracker, a LynxBizUpdateHelper and a
 * LynxBizUpdateTracker, and the helper and the update tracker also receive the data. release tears
 * down the progress tracker, removes the update tracker's EventBus observers and takes that
 * tracker out of the static activeTrackers list.
 */
package com.ss.android.ugc.aweme.tracker.lynx;

import X.ActionHandler;
import X.EventBus;
import X.IllegalEngineException;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.LynxBizUpdateHelper;
import X.LynxBizUpdateTracker;
import X.LynxProgressTracker;
import X.LynxTrackerAction;
import X.LynxTrackerCreator;
import X.LynxTrackerState;
import X.MapFactory;
import X.PageLaunchMode;
import X.StateMachine;
import X.StateMachineBuilder;
import X.StateMachineConfigurer;
import X.StateMachineHolder;
import X.TrackerEngine;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.api.AbsUltharLynxTracker;
import com.ss.android.ugc.aweme.data.UltharCoreData;

import java.util.ArrayList;

import kotlin.Pair;

public class UltharLynxLynxTracker extends AbsUltharLynxTracker implements Parcelable {

    /**
     * Android reads this static field to rebuild instances from a Parcel, so its reader has to
     * follow the field order used in writeToParcel.
     */
    public static final Parcelable.Creator<UltharLynxLynxTracker> CREATOR = new LynxTrackerCreator();

    public final String traceId;

    /**
     * Picks the transition table in the constructor, and its label becomes the engine trace id in
     * freshly built core data.
     */
    public final TrackerEngine engine;

    public final PageLaunchMode pageLaunchMode;

    // essential data of tracker
    public final UltharCoreData<LynxTrackerState> coreData;

    // essential state of tracker
    public final StateMachineHolder<
            LynxTrackerState,
            LynxTrackerAction
            > stateMachineHolder;

    public final LynxProgressTracker progressTracker;

    public final Lazy lazyHelper;

    public final LynxBizUpdateTracker bizUpdateTracker;

    /**
     * Builds the starting record. The current state is ON_INITIAL, engine.label is the second id,
     * and each of sixteen states is mapped to its own StepInfo, so later steps already have an
     * entry to fill in. A null engine fails here with NullPointerException, before the
     * constructor's switch is reached.
     */
    private static UltharCoreData<LynxTrackerState> initialData(String traceId, TrackerEngine engine) {
        LynxTrackerState state = LynxTrackerState.ON_INITIAL;
        String engineTraceId = engine.label;
        UltharCoreData.StepInfo<LynxTrackerState> step;
        step = new UltharCoreData.StepInfo<>(LynxTrackerState.ON_INITIAL, 60);
        // the initial step starts and ends at creation time
        step.endTime = step.startTime = System.currentTimeMillis();
        Pair pair0 = new Pair<>(LynxTrackerState.ON_INITIAL, step);
        Pair pair5 = new Pair<>(LynxTrackerState.ON_PAGE_CREATED, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_PAGE_CREATED, 62));
        Pair pair8 = new Pair<>(LynxTrackerState.ON_SCHEMA_PROCESSING, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_SCHEMA_PROCESSING, 62));
        Pair pair9 = new Pair<>(LynxTrackerState.ON_CONTAINER_PROCESSING, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_CONTAINER_PROCESSING, 62));
        Pair pair6 = new Pair<>(
                LynxTrackerState.ON_TEMPLATE_FILE_LOADING,
                new UltharCoreData.StepInfo<>(LynxTrackerState.ON_TEMPLATE_FILE_LOADING, 62)
        );
        Pair pair1 = new Pair<>(LynxTrackerState.ON_LOAD_URL_FAILED, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_LOAD_URL_FAILED, 60));
        Pair pair12 = new Pair<>(LynxTrackerState.ON_LANGUAGE_LOADING, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_LANGUAGE_LOADING, 62));
        Pair pair11 = new Pair<>(LynxTrackerState.ON_LYNX_VIEW_CREATING, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_LYNX_VIEW_CREATING, 62));
        Pair pair10 = new Pair<>(LynxTrackerState.ON_LYNX_LOADING_TEMPLATE, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_LYNX_LOADING_TEMPLATE, 62));
        Pair pair13 = new Pair<>(LynxTrackerState.ON_LYNX_SETUP_SUCCESS, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_LYNX_SETUP_SUCCESS, 60));
        Pair pair7 = new Pair<>(LynxTrackerState.ON_RECEIVED_FATAL_ERROR, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_RECEIVED_FATAL_ERROR, 60));
        Pair pair4 = new Pair<>(LynxTrackerState.ON_BIZ_UPDATING, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_BIZ_UPDATING, 60));
        Pair pair3 = new Pair<>(LynxTrackerState.ON_BIZ_UPDATE_SUCCESS, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_BIZ_UPDATE_SUCCESS, 62));
        Pair pair2 = new Pair<>(LynxTrackerState.ON_BIZ_UPDATE_FAILED, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_BIZ_UPDATE_FAILED, 62));
        Pair pair14 = new Pair<>(LynxTrackerState.NO_NEED_BIZ_UPDATE, new UltharCoreData.StepInfo<>(LynxTrackerState.NO_NEED_BIZ_UPDATE, 60));
        Pair pair15 = new Pair<>(LynxTrackerState.ON_PAGE_FINISHED, new UltharCoreData.StepInfo<>(LynxTrackerState.ON_PAGE_FINISHED, 60));
        // Each slot from 0 to 15 is filled, so the array holds no null. Adding or dropping a state
        // means changing both the size and the assignments.
        Pair<LynxTrackerState, UltharCoreData.StepInfo<LynxTrackerState>>[] secondaryConstructor = new Pair[16];
        secondaryConstructor[0] = pair0;
        secondaryConstructor[1] = pair5;
        secondaryConstructor[2] = pair8;
        secondaryConstructor[3] = pair9;
        secondaryConstructor[4] = pair6;
        secondaryConstructor[5] = pair1;
        secondaryConstructor[6] = pair12;
        secondaryConstructor[7] = pair11;
        secondaryConstructor[8] = pair10;
        secondaryConstructor[9] = pair13;
        secondaryConstructor[10] = pair7;
        secondaryConstructor[11] = pair4;
        secondaryConstructor[12] = pair3;
        secondaryConstructor[13] = pair2;
        secondaryConstructor[14] = pair14;
        secondaryConstructor[15] = pair15;
        return new UltharCoreData<>(state, MapFactory.fromPairs(secondaryConstructor),
                traceId,
                engineTraceId);
    }

    public UltharLynxLynxTracker(
            String traceId,
            TrackerEngine engine,
            PageLaunchMode pageLaunchMode
    ) {
        // initialData is static, which is why it can be evaluated inside the this(...) argument
        // list before the instance exists.
        this(traceId, engine, pageLaunchMode, initialData(traceId, engine));
    }

    public UltharLynxLynxTracker(
            String traceId,
            TrackerEngine engine,
            PageLaunchMode pageLaunchMode,
            UltharCoreData<LynxTrackerState> data
    ) {
        super();
        this.traceId = traceId;
        this.engine = engine;
        this.pageLaunchMode = pageLaunchMode;
        this.coreData = data;
        StateMachine stateMachine;
        // Only SPARK and BULLET yield a tracker. NATIVE throws IllegalArgumentException, any other
        // constant throws IllegalEngineException, and a null engine makes the switch itself throw
        // NullPointerException.
        switch (engine) {
            case SPARK:
                // For ACTIVITY the schema is processed before the page exists: ON_INITIAL goes to
                // ON_SCHEMA_PROCESSING on PROCESS_SCHEMA, then to ON_PAGE_CREATED on CREATE_PAGE.
                // SPARK then goes on to ON_LYNX_VIEW_CREATING on CREATE_LYNX_VIEW.
                if (pageLaunchMode == PageLaunchMode.ACTIVITY) {
                    StateMachineBuilder builder = new StateMachineBuilder<>(
                            LynxTrackerState.ON_INITIAL, 32);
                    builder.addTransition(
                            LynxTrackerState.ON_INITIAL, LynxTrackerAction.PROCESS_SCHEMA, LynxTrackerState.ON_SCHEMA_PROCESSING);
                    builder.addTransition(
                            LynxTrackerState.ON_SCHEMA_PROCESSING, LynxTrackerAction.CREATE_PAGE, LynxTrackerState.ON_PAGE_CREATED);
                    builder.addTransition(
                            LynxTrackerState.ON_PAGE_CREATED, LynxTrackerAction.CREATE_LYNX_VIEW, LynxTrackerState.ON_LYNX_VIEW_CREATING);
                    // Engine-specific transitions are added first, then the shared ones, then the
                    // shared tail. Every SPARK and BULLET branch sets FINISH_PAGE and
                    // ON_PAGE_FINISHED as the terminal pair.
                    StateMachineConfigurer.addSparkTransitions(builder);
                    StateMachineConfigurer.addSharedTransitions(builder);
                    StateMachineConfigurer.addSharedTailTransitions(builder);
                    builder.terminalEvent = LynxTrackerAction.FINISH_PAGE;
                    builder.terminalState = LynxTrackerState.ON_PAGE_FINISHED;
                    stateMachine = builder.build();
                } else {
                    // For other launch modes the first two steps swap: CREATE_PAGE comes first,
                    // then PROCESS_SCHEMA. CREATE_LYNX_VIEW now leaves from ON_SCHEMA_PROCESSING
                    // instead of ON_PAGE_CREATED.
                    StateMachineBuilder builder = new StateMachineBuilder<>(
                            LynxTrackerState.ON_INITIAL, 32);
                    builder.addTransition(
                            LynxTrackerState.ON_INITIAL, LynxTrackerAction.CREATE_PAGE, LynxTrackerState.ON_PAGE_CREATED);
                    builder.addTransition(
                            LynxTrackerState.ON_PAGE_CREATED, LynxTrackerAction.PROCESS_SCHEMA, LynxTrackerState.ON_SCHEMA_PROCESSING);
                    builder.addTransition(
                            LynxTrackerState.ON_SCHEMA_PROCESSING, LynxTrackerAction.CREATE_LYNX_VIEW, LynxTrackerState.ON_LYNX_VIEW_CREATING);
                    StateMachineConfigurer.addSparkTransitions(builder);
                    StateMachineConfigurer.addSharedTransitions(builder);
                    StateMachineConfigurer.addSharedTailTransitions(builder);
                    builder.terminalEvent = LynxTrackerAction.FINISH_PAGE;
                    builder.terminalState = LynxTrackerState.ON_PAGE_FINISHED;
                    stateMachine = builder.build();
                }
                break;
            case BULLET:
                // BULLET differs from SPARK in two ways. Its prefix ends with PROCESS_URL to
                // ON_CONTAINER_PROCESSING rather than CREATE_LYNX_VIEW, and it uses
                // addBulletTransitions in place of addSparkTransitions.
                if (pageLaunchMode == PageLaunchMode.ACTIVITY) {
                    StateMachineBuilder builder = new StateMachineBuilder<>(
                            LynxTrackerState.ON_INITIAL, 32);
                    builder.addTransition(
                            LynxTrackerState.ON_INITIAL, LynxTrackerAction.PROCESS_SCHEMA, LynxTrackerState.ON_SCHEMA_PROCESSING);
                    builder.addTransition(
                            LynxTrackerState.ON_SCHEMA_PROCESSING, LynxTrackerAction.CREATE_PAGE, LynxTrackerState.ON_PAGE_CREATED);
                    builder.addTransition(
                            LynxTrackerState.ON_PAGE_CREATED, LynxTrackerAction.PROCESS_URL, LynxTrackerState.ON_CONTAINER_PROCESSING);
                    StateMachineConfigurer.addBulletTransitions(builder);
                    StateMachineConfigurer.addSharedTransitions(builder);
                    StateMachineConfigurer.addSharedTailTransitions(builder);
                    builder.terminalEvent = LynxTrackerAction.FINISH_PAGE;
                    builder.terminalState = LynxTrackerState.ON_PAGE_FINISHED;
                    stateMachine = builder.build();
                } else {
                    // For non-activity BULLET the order is CREATE_PAGE, then PROCESS_SCHEMA, then
                    // PROCESS_URL from ON_SCHEMA_PROCESSING.
                    StateMachineBuilder builder = new StateMachineBuilder<>(
                            LynxTrackerState.ON_INITIAL, 32);
                    builder.addTransition(
                            LynxTrackerState.ON_INITIAL, LynxTrackerAction.CREATE_PAGE, LynxTrackerState.ON_PAGE_CREATED);
                    builder.addTransition(
                            LynxTrackerState.ON_PAGE_CREATED, LynxTrackerAction.PROCESS_SCHEMA, LynxTrackerState.ON_SCHEMA_PROCESSING);
                    builder.addTransition(
                            LynxTrackerState.ON_SCHEMA_PROCESSING, LynxTrackerAction.PROCESS_URL, LynxTrackerState.ON_CONTAINER_PROCESSING);
                    StateMachineConfigurer.addBulletTransitions(builder);
                    StateMachineConfigurer.addSharedTransitions(builder);
                    StateMachineConfigurer.addSharedTailTransitions(builder);
                    builder.terminalEvent = LynxTrackerAction.FINISH_PAGE;
                    builder.terminalState = LynxTrackerState.ON_PAGE_FINISHED;
                    stateMachine = builder.build();
                }
                break;
            case NATIVE:
                throw new IllegalArgumentException("");
            default:
                throw new IllegalEngineException();
        }
        // Must come before the three objects below, since each of them takes the holder as a
        // constructor argument.
        this.stateMachineHolder = new StateMachineHolder<>(stateMachine);
        this.progressTracker = new LynxProgressTracker(stateMachineHolder);
        // The helper is not stored in a field. It stays reachable only through bizUpdateTracker,
        // which shares the same holder and data with it.
        LynxBizUpdateHelper helper = new LynxBizUpdateHelper(
                this.stateMachineHolder,
                data
        );
        // lazyHelper is a separate object from the helper above. Its ActionHandler gets this
        // instance and runs only when the lazy value is first requested.
        this.lazyHelper = LazyKt.lazy(new ActionHandler(this, 312));
        this.bizUpdateTracker = new LynxBizUpdateTracker(
                this.stateMachineHolder,
                helper,
                data
        );
    }

    @Override
    public final void release() {
        // The five removals use the update tracker's own observer fields under their event keys.
        // Taking it out of the static activeTrackers list drops a reference that would otherwise
        // outlive this instance. lazyHelper is not touched here.
        progressTracker.release();
        LynxBizUpdateTracker lynxBizUpdateTracker = this.bizUpdateTracker;
        EventBus.removeObserver("biz_update_start", lynxBizUpdateTracker.bizUpdateStartObserver);
        EventBus.removeObserver("biz_update_success", lynxBizUpdateTracker.bizUpdateSuccessObserver);
        EventBus.removeObserver("biz_update_failed", lynxBizUpdateTracker.bizUpdateFailedObserver);
        EventBus.removeObserver("no_need_biz_update", lynxBizUpdateTracker.noNeedBizUpdateObserver);
        EventBus.removeObserver("biz_update_msg", lynxBizUpdateTracker.bizUpdateMsgObserver);
        ((ArrayList) LynxBizUpdateTracker.activeTrackers).remove(lynxBizUpdateTracker);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: the trace id, then the engine name, then the launch mode name, then the
        // core data. engine and pageLaunchMode must be non-null because name() is called on both.
        dest.writeString(traceId);
        dest.writeString(engine.name());
        dest.writeString(pageLaunchMode.name());
        coreData.writeToParcel(dest, flags);
    }

    @Override
    public final int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }
}
