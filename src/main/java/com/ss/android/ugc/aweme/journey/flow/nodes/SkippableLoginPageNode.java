/*
 * Journey flow step that offers a login the user may skip. enterNode goes straight to skipLogin
 * when the account service or the pre-login service already reports a login. executeNode turns off
 * the activity transition animation, observes the host lifecycle and requests a login tagged with
 * the enter_from source and the launch state. SkippableLoginCallback receives the outcome.
 * skipLogin removes the lifecycle observer when the activity and lifecycle exist, then finishes
 * the node.
 */
package com.ss.android.ugc.aweme.journey.flow.nodes;

import androidx.fragment.app.FragmentActivity;
import X.JourneyNode;
import X.LaunchState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import X.LifecycleHost;
import androidx.lifecycle.LifecycleOwner;
import X.MapBuilder;
import X.NodeContext;
import X.NodeParams;
import X.NodeResult;
import X.NodeType;
import X.SkippableLoginCallback;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.journey.IPreLoginService;
import com.ss.android.ugc.aweme.journey.PreLoginService;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SkippableLoginPageNode extends JourneyNode<NodeParams> implements DefaultLifecycleObserver {
    public final NodeType nodeType = NodeType.JOURNEY_SKIPPABLE_LOGIN;
    public final IPreLoginService preLoginService = PreLoginService.getInstance();

    @Override
    public final NodeType getNodeType() {
        return this.nodeType;
    }

    public SkippableLoginPageNode(NodeContext nodeContext) {
        super(nodeContext);
    }

    @Override
    public final void enterNode(LifecycleOwner lifecycleOwner) {
        // Unlike the other nodes, the skip takes the activity from the node context rather than
        // using the given lifecycle owner.
        if (!shouldShow()) {
            skipLogin();
        }
    }

    @Override
    public void onNodeExit(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void executeNode(NodeContext nodeContext, NodeParams nodeParams, Function1<? super NodeResult, Unit> function1) {
        String str;
        Intent intent;
        super.executeNode(nodeContext, nodeParams, function1);
        FragmentActivity hostActivity = nodeContext.getActivity();
        // Without a host activity the observer is not added, yet login is still requested below.
        if (hostActivity != null) {
            hostActivity.getIntent().putExtra("activity_translation_type", 1);
            hostActivity.overridePendingTransition(0, 0);
            hostActivity.getLifecycle().addObserver(this);
        }
        Activity activity = nodeContext.getActivity();
        String str2 = null;
        if (!(activity == null || (intent = activity.getIntent()) == null)) {
            str2 = intent.getStringExtra("enter_from");
        }
        IAccountService accountService = AccountManager.getAccountService(false);
        // For example, an intent without enter_from reports homepage_hot.
        if (str2 == null) {
            str = "homepage_hot";
        } else {
            str = str2;
        }
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("enter_from", str);
        pairs[1] = new Pair<>("enter_method", LaunchState.isFirstLaunch().booleanValue() ? "first_launch" : "non_first_launch");
        Map map = MapBuilder.fromPairs(pairs);
        // This call passes 2 as the third argument and false as the last, where the forced node
        // passes 1 and true.
        accountService.login(new SkippableLoginCallback(this), false, 2, Integer.valueOf(1), null, map, false);
    }

    @Override
    public void onNodeDestroy(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final boolean shouldShow() {
        // Requires both the account service and the pre-login service to report no login.
        return !AccountManager.getAccountService(false).isLogin() && !this.preLoginService.isLoggedIn();
    }

    @Override
    public void onNodePause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onNodeResume(LifecycleOwner lifecycleOwner) {
    }

    public final void skipLogin() {
        Lifecycle lifecycle;
        LifecycleHost activity = this.context.getActivity();
        if (!(activity == null || (lifecycle = activity.getLifecycle()) == null)) {
            lifecycle.removeObserver(this);
        }
        // The node finishes even when there was no lifecycle to remove the observer from.
        onNodeFinished();
    }

    @Override
    public void onNodeStart(LifecycleOwner lifecycleOwner) {
    }
}
