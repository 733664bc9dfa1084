/*
 * Journey flow step that shows an age gate to a user who is not logged in. executeNode registers
 * this node as an observer of the host activity's lifecycle and opens the age gate through the
 * account service, passing a disable_back flag. A listener built around this node handles the
 * outcome. enterNode finishes the node at once when shouldShow is false, and onNodeFinished
 * broadcasts fill_real_video_adapter before the base finish. showLoginPage builds a login request
 * tagged with the enter_from source and the first-launch state.
 */
package com.ss.android.ugc.aweme.journey.flow.nodes;

import X.AccountLoginListener;
import X.AgeGateLoginCallback;
import X.AgeGateParams;
import androidx.fragment.app.FragmentActivity;
import X.JourneyNode;
import X.LaunchState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import X.LifecycleHost;
import androidx.lifecycle.LifecycleOwner;
import X.MapBuilder;
import X.Message;
import X.MessageCenter;
import X.NodeContext;
import X.NodeParams;
import X.NodeType;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.journey.IPreLoginService;
import com.ss.android.ugc.aweme.journey.PreLoginService;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class AgeGateNode extends JourneyNode implements DefaultLifecycleObserver {
    public final NodeType nodeType = NodeType.JOURNEY_AGE_GATE;
    /**
     * Consulted by shouldShow together with the account service's own login state.
     */
    public final IPreLoginService preLoginService = PreLoginService.getInstance();

    @Override
    public final NodeType getNodeType() {
        return this.nodeType;
    }

    public AgeGateNode(NodeContext nodeContext) {
        super(nodeContext);
    }

    @Override
    public final void enterNode(LifecycleOwner lifecycleOwner) {
        // When either service already reports a login, the observer is removed and the node
        // finishes without showing anything.
        if (!shouldShow()) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            onNodeFinished();
        }
    }

    @Override
    public final void executeNode(NodeContext nodeContext, NodeParams nodeParams, Function1 function1) {
        // The cast rejects any other NodeParams subtype with ClassCastException; null passes it,
        // and showAccountLogin then uses false for disable_back.
        AgeGateParams ageGateParams = (AgeGateParams) nodeParams;
        super.executeNode(nodeContext, ageGateParams, function1);
        LifecycleHost activity = nodeContext.getActivity();
        if (activity != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
        showAccountLogin(ageGateParams);
    }

    public final void showAccountLogin(AgeGateParams ageGateParams) {
        FragmentActivity hostActivity = this.context.getActivity();
        // Without a host activity nothing is shown, and the node is not finished here either.
        if (hostActivity == null) {
            return;
        }
        IAccountService accountService = AccountManager.getAccountService(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("disable_back", ageGateParams != null ? ageGateParams.disableBack : false);
        accountService.showAgeGate(hostActivity, bundle, new AccountLoginListener(this, ageGateParams, 44));
    }

    @Override
    public final boolean shouldShow() {
        // True only when neither the account service nor the pre-login service reports a logged-in
        // user.
        return !AccountManager.getAccountService(false).isLogin() && !this.preLoginService.isLoggedIn();
    }

    public final void showLoginPage(boolean z, AgeGateParams ageGateParams) {
        Intent intent;
        Activity activity = this.context.getActivity();
        String str = null;
        if (!(activity == null || (intent = activity.getIntent()) == null)) {
            str = intent.getStringExtra("enter_from");
        }
        IAccountService accountService = AccountManager.getAccountService(false);
        int i = 1;
        // The flag selects the third login argument: 1 when true, 2 when false.
        if (!z) {
            i = 2;
        }
        // A missing activity, intent or extra falls back to homepage_hot as the source.
        if (str == null) {
            str = "homepage_hot";
        }
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("enter_from", str);
        // enter_method records whether this is the first launch.
        String str3 = LaunchState.isFirstLaunch().booleanValue() ? "first_launch" : "non_first_launch";
        pairs[1] = new Pair<>("enter_method", str3);
        Map map = MapBuilder.fromPairs(pairs);
        accountService.login(new AgeGateLoginCallback(this, ageGateParams), false, i, Integer.valueOf(4), null, map, false);
    }

    @Override
    public final void onNodeFinished() {
        // The message goes out before the base finish on every path that calls this, including the
        // early skip in enterNode.
        MessageCenter.getInstance().send(new Message("fill_real_video_adapter", null));
        super.onNodeFinished();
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
}
