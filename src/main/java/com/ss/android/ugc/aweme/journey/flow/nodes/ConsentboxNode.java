/*
 * Journey flow step that starts the compliance consent flow when consent has not been given yet.
 * enterNode logs consent_box_show and, if consent already exists, removes the lifecycle observer
 * and finishes. executeNode logs consent_box_start, observes the host activity's lifecycle and
 * starts consent through ComplianceManager.
 */
package com.ss.android.ugc.aweme.journey.flow.nodes;

import X.ConsentLogger;
import X.ConsentResult;
import X.GenericNode;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import X.LifecycleHost;
import androidx.lifecycle.LifecycleOwner;
import X.NodeContext;
import X.NodeParams;
import X.NodeResult;
import X.NodeType;

import com.ss.android.ugc.aweme.compliance.api.ComplianceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentboxNode extends GenericNode<NodeParams> implements DefaultLifecycleObserver {
    public final NodeType nodeType = NodeType.JOURNEY_CONSENTBOX;

    @Override
    public final NodeType getNodeType() {
        return this.nodeType;
    }

    public ConsentboxNode(NodeContext nodeContext) {
        super(nodeContext);
    }

    @Override
    public final void enterNode(LifecycleOwner lifecycleOwner) {
        // Logged before the check, so the show event is recorded even when the box is skipped.
        ConsentLogger.log("consent_box_show");
        if (!shouldShow()) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            onNodeFinished();
        }
    }

    @Override
    public final boolean shouldShow() {
        // Shows only while ComplianceManager reports no consent.
        return !ComplianceManager.getInstance().isConsented();
    }

    @Override
    public final void executeNode(NodeContext nodeContext, NodeParams nodeParams, Function1<? super NodeResult, Unit> function1) {
        Lifecycle lifecycle;
        ConsentLogger.log("consent_box_start");
        super.executeNode(nodeContext, nodeParams, function1);
        LifecycleHost activity = nodeContext.getActivity();
        // Observation is skipped when the activity or its lifecycle is null, but consent is still
        // started.
        if (!(activity == null || (lifecycle = activity.getLifecycle()) == null)) {
            lifecycle.addObserver(this);
        }
        ComplianceManager.getInstance().startConsent();
    }

    @Override
    public void onNodeDestroy(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onNodeExit(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onNodePause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onNodeResume(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onNodeStart(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final ConsentResult getResult() {
        return null;
    }
}
