/*
 * Journey flow step for a login that the user cannot skip. executeNode turns off the activity
 * transition animation and observes the host lifecycle. It then calls login with the enter_from
 * source and the launch state, and ForcedLoginCallback receives the result. isWaitingLogin is set
 * in enterNode and cleared in onNodeResume.
 */
package com.ss.android.ugc.aweme.journey.flow.nodes;

import X.ForcedLoginCallback;
import androidx.fragment.app.FragmentActivity;
import X.JourneyNode;
import X.LaunchState;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import X.LoginStatus;
import X.MapBuilder;
import X.NodeContext;
import X.NodeParams;
import X.NodeResult;
import X.NodeType;
import X.TraceLogger;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;
import com.ss.android.ugc.aweme.mini_account_impl.MandatoryLoginService;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForcedLoginPageNode extends JourneyNode<NodeParams> implements DefaultLifecycleObserver {
    public final NodeType nodeType = NodeType.JOURNEY_FORCE_LOGIN;
    /**
     * True from enterNode until the next onNodeResume.
     */
    public boolean isWaitingLogin;

    @Override
    public final NodeType getNodeType() {
        return this.nodeType;
    }

    public ForcedLoginPageNode(NodeContext nodeContext) {
        super(nodeContext);
    }

    @Override
    public final void executeNode(NodeContext nodeContext, NodeParams nodeParams, Function1<? super NodeResult, Unit> function1) {
        String str;
        String str2;
        Intent intent;
        super.executeNode(nodeContext, nodeParams, function1);
        TraceLogger.log("ForcedLoginPageNode.executeNode");
        // When MandatoryLoginService does not report required, the node finishes at once without observing
        // or showing login.
        if (!MandatoryLoginService.getInstance().isRequired()) {
            onNodeFinished();
            return;
        }
        FragmentActivity hostActivity = nodeContext.getActivity();
        if (hostActivity != null) {
            // The extra stores translation type 1 on the activity's intent, and
            // overridePendingTransition(0, 0) removes the transition animation.
            hostActivity.getIntent().putExtra("activity_translation_type", 1);
            hostActivity.overridePendingTransition(0, 0);
            hostActivity.getLifecycle().addObserver(this);
        }
        Activity activity = nodeContext.getActivity();
        // A missing activity or intent leaves the source null, which becomes homepage_hot below.
        if (activity == null || (intent = activity.getIntent()) == null) {
            str = null;
        } else {
            str = intent.getStringExtra("enter_from");
        }
        IAccountService accountService = AccountManager.getAccountService(false);
        if (str == null) {
            str = "homepage_hot";
        }
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("enter_from", str);
        if (LaunchState.isFirstLaunch().booleanValue()) {
            str2 = "first_launch";
        } else {
            str2 = "non_first_launch";
        }
        pairs[1] = new Pair<>("enter_method", str2);
        Map map = MapBuilder.fromPairs(pairs);
        // This call passes 1 as the third argument and true as the last, where the skippable login
        // node passes 2 and false.
        accountService.login(new ForcedLoginCallback(this), false, 1, Integer.valueOf(1), null, map, true);
    }

    @Override
    public void onNodeDestroy(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onNodeExit(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void enterNode(LifecycleOwner lifecycleOwner) {
        // Set before the check, so the flag stays true even when the node finishes right away.
        this.isWaitingLogin = true;
        if (!shouldShow()) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            onNodeFinished();
        }
    }

    @Override
    public final boolean shouldShow() {
        // Only the account service is checked; the age gate and skippable login nodes also consult
        // the pre-login service.
        return !LoginStatus.accountService.isLogin();
    }

    @Override
    public void onNodePause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onNodeResume(LifecycleOwner lifecycleOwner) {
        // Any resume clears the flag, whether or not a login happened.
        this.isWaitingLogin = false;
    }

    @Override
    public void onNodeStart(LifecycleOwner lifecycleOwner) {
    }
}
