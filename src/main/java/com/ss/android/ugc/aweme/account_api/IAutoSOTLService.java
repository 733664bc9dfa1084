/*
 * isAvailable is a plain check, start takes the hosting activity, and createFragment builds the
 * page from a flow node and an entry point.
 */
package com.ss.android.ugc.aweme.account_api;

import X.FlowNode;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.account.autosotl.ui.AutoSOTLShellFragment;

/**
 * Auto login with a token shared by another installed app of the same account family ("SOTL").
 * AutoSOTLActivity starts it and shows the page it creates.
 */
public interface IAutoSOTLService {
    boolean isAvailable();

    void start(FragmentActivity hostActivity);

    AutoSOTLShellFragment createFragment(FlowNode flowNode, String entryPoint);
}
