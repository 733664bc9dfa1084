/*
 * Follows a native page through attach, create, view creation, first draw and business layout
 * updates with a state machine, and can be written to a Parcel. The constructor stores the session
 * id, phase and core data, then builds the transition table with DESTROY set as the fallback. The
 * biz tracker is built from the same core data, and the event recorder is only created on the
 * first getEventRecorder call. writeToParcel emits session id, phase name and core data in that
 * order, and reading back must follow the same order.
 */
package com.ss.android.ugc.aweme.tracker.native_;

import X.BaseNativeTracker;
import X.BizTracker;
import X.BizTrackerImpl;
import X.EventRecorder;
import X.IdentifiedInitializer;
import kotlin.Lazy;
import X.LazyUtils;
import X.NativeEventRecorder;
import X.Phase;
import X.StateMachine;
import X.StateMachineBuilder;
import X.StateMachineConfig;
import X.TrackerEvent;
import X.TrackerState;
import X.UltharNativeTrackerCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.data.UltharCoreData;

/**
 * 用于记录原生界面的各种生命周期点
 */
public final class UltharNativeTracker extends BaseNativeTracker implements Parcelable {
    /**
     * 状态机
     */
    public final StateMachine<TrackerState, TrackerEvent> stateMachine;

    public String sessionId;

    public Phase phase;

    public final UltharCoreData<TrackerState> coreData;


    /**
     * 埋点记录器
     */
    public final Lazy lazyRecorder;


    /**
     * 业务追踪器
     */
    public final BizTrackerImpl bizTracker;

    /**
     * 主构造函数。
     */
    public UltharNativeTracker(String sessionId, Phase phase, UltharCoreData<TrackerState> coreData) {
        this.sessionId = sessionId;
        this.phase = phase;
        this.coreData = coreData;

        // Starts in ON_INITIAL. Each addTransition below maps a (state, event) pair to a next
        // state, so an event with no listed pair for the current state has no entry of its own in
        // the table.
        StateMachineBuilder<TrackerState, TrackerEvent> stateMachineBuilder = new StateMachineBuilder<>(
                TrackerState.ON_INITIAL,
                16
        );
        //从初始创建状态初始状态
        stateMachineBuilder.addTransition(TrackerState.ON_INITIAL, TrackerEvent.FRAGMENT_ATTACHED, TrackerState.ON_FRAGMENT_ATTACHED);
        // 从 attach 状态进入其他状态
        stateMachineBuilder.addTransition(TrackerState.ON_FRAGMENT_ATTACHED, TrackerEvent.ON_CREATE, TrackerState.ON_CREATED);
        // NO_NEED_BIZ_UPDATE can be entered from attached, created, view created and first draw.
        // From it, the normal chain resumes at ON_CREATE, FRAGMENT_VIEW_CREATED or FIRST_DRAW.
        stateMachineBuilder.addTransition(TrackerState.ON_FRAGMENT_ATTACHED, TrackerEvent.NO_NEED_BIZ_UPDATE, TrackerState.NO_NEED_BIZ_UPDATE);
        stateMachineBuilder.addTransition(TrackerState.ON_CREATED, TrackerEvent.FRAGMENT_VIEW_CREATED, TrackerState.ON_FRAGMENT_VIEW_CREATED);
        stateMachineBuilder.addTransition(TrackerState.ON_CREATED, TrackerEvent.NO_NEED_BIZ_UPDATE, TrackerState.NO_NEED_BIZ_UPDATE);
        // 从 View 创建进入其他状态
        stateMachineBuilder.addTransition(TrackerState.ON_FRAGMENT_VIEW_CREATED, TrackerEvent.FIRST_DRAW, TrackerState.ON_FIRST_DRAW);
        stateMachineBuilder.addTransition(TrackerState.ON_FRAGMENT_VIEW_CREATED, TrackerEvent.NO_NEED_BIZ_UPDATE, TrackerState.NO_NEED_BIZ_UPDATE);
        // 从 View 创建直接尝试更新业务布局
        stateMachineBuilder.addTransition(TrackerState.ON_FRAGMENT_VIEW_CREATED, TrackerEvent.BIZ_UPDATE_START, TrackerState.ON_BIZ_UPDATING);
        // 从不需要更新布局到其他状态
        stateMachineBuilder.addTransition(TrackerState.NO_NEED_BIZ_UPDATE, TrackerEvent.ON_CREATE, TrackerState.ON_CREATED);
        stateMachineBuilder.addTransition(TrackerState.NO_NEED_BIZ_UPDATE, TrackerEvent.FRAGMENT_VIEW_CREATED, TrackerState.ON_FRAGMENT_VIEW_CREATED);
        stateMachineBuilder.addTransition(TrackerState.NO_NEED_BIZ_UPDATE, TrackerEvent.FIRST_DRAW, TrackerState.ON_FIRST_DRAW);
        // 第一帧渲染后即可开始布局更新
        stateMachineBuilder.addTransition(TrackerState.ON_FIRST_DRAW, TrackerEvent.BIZ_UPDATE_START, TrackerState.ON_BIZ_UPDATING);
        // 在需要布局更新的界面可能出现尚未到 FIRST_DRAW 就出现布局更新，此处强制跳转到 ON_FIRST_DRAW
        stateMachineBuilder.addTransition(TrackerState.ON_BIZ_UPDATING, TrackerEvent.FIRST_DRAW, TrackerState.ON_FIRST_DRAW);
        // 业务布局更新从状态
        stateMachineBuilder.addTransition(TrackerState.ON_FIRST_DRAW, TrackerEvent.BIZ_UPDATE_SUCCESS, TrackerState.ON_BIZ_UPDATE_SUCCESS);
        // Success and failure are accepted straight from ON_FIRST_DRAW as well as from
        // ON_BIZ_UPDATING. A result is therefore recorded even when no BIZ_UPDATE_START arrived
        // after first draw.
        stateMachineBuilder.addTransition(TrackerState.ON_FIRST_DRAW, TrackerEvent.BIZ_UPDATE_FAIL, TrackerState.ON_BIZ_UPDATE_FAILED);
        stateMachineBuilder.addTransition(TrackerState.ON_FIRST_DRAW, TrackerEvent.BIZ_UPDATE_START, TrackerState.ON_BIZ_UPDATING);
        stateMachineBuilder.addTransition(TrackerState.ON_FIRST_DRAW, TrackerEvent.NO_NEED_BIZ_UPDATE, TrackerState.NO_NEED_BIZ_UPDATE);
        // Example: attach, create, view created, BIZ_UPDATE_START, FIRST_DRAW, BIZ_UPDATE_SUCCESS
        // goes ON_FRAGMENT_ATTACHED, ON_CREATED, ON_FRAGMENT_VIEW_CREATED, ON_BIZ_UPDATING,
        // ON_FIRST_DRAW, then ON_BIZ_UPDATE_SUCCESS.
        stateMachineBuilder.addTransition(TrackerState.ON_BIZ_UPDATING, TrackerEvent.BIZ_UPDATE_SUCCESS, TrackerState.ON_BIZ_UPDATE_SUCCESS);
        stateMachineBuilder.addTransition(TrackerState.ON_BIZ_UPDATING, TrackerEvent.BIZ_UPDATE_FAIL, TrackerState.ON_BIZ_UPDATE_FAILED);
        // Both outcome states loop back to ON_BIZ_UPDATING on a new BIZ_UPDATE_START, so repeated
        // updates are followed. No other listed transition leaves them.
        stateMachineBuilder.addTransition(TrackerState.ON_BIZ_UPDATE_SUCCESS, TrackerEvent.BIZ_UPDATE_START, TrackerState.ON_BIZ_UPDATING);
        stateMachineBuilder.addTransition(TrackerState.ON_BIZ_UPDATE_FAILED, TrackerEvent.BIZ_UPDATE_START, TrackerState.ON_BIZ_UPDATING);
        // 销毁界面
        stateMachineBuilder.fallbackEvent = TrackerEvent.DESTROY;
        // Destruction is set as a fallback event and state instead of as a per-state transition,
        // so it is not tied to any one source state in the table.
        stateMachineBuilder.fallbackState = TrackerState.ON_DESTROY;
        // build runs after every transition and the fallback are set, because the machine below is
        // made only from the resulting config.
        StateMachineConfig<TrackerState, TrackerEvent> stateMachineConfig = stateMachineBuilder.build();

        stateMachine = new StateMachine<>(stateMachineConfig);
        this.bizTracker = new BizTrackerImpl(coreData);
        // The recorder is made on the first getValue, not here, and its initializer receives this
        // tracker.
        lazyRecorder = LazyUtils.lazy(new IdentifiedInitializer(this, 323));
    }

    /**
     * Android uses this to rebuild trackers from a Parcel. It has to read the fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<UltharNativeTracker> CREATOR = new UltharNativeTrackerCreator();

    @Override
    public EventRecorder getEventRecorder() {
        // The first call runs the lazy initializer, and the stored value is cast to
        // NativeEventRecorder.
        return (NativeEventRecorder) lazyRecorder.getValue();
    }

    @Override
    public BizTracker getBizTracker() {
        return bizTracker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        // Phase is written as its enum name. phase must not be null here, or name() throws
        // NullPointerException; a null sessionId is accepted by writeString.
        dest.writeString(phase.name());
        // Core data writes itself after the two strings, and it is given flags of 0 rather than
        // the caller's flags.
        coreData.writeToParcel(dest, 0);
    }
}
