/*
 * Holds the shell fragment and reads its flow node only when the result arrives, so a node set
 * after this listener was registered is still reached.
 */
package X;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.ss.android.ugc.aweme.account.autosotl.ui.AutoSOTLShellFragment;

/**
 * The auto-login page's "auto_sotl_success" result, told to the shell's flow node.
 */
public final class OnSuccessResult implements FragmentResultListener {
    public final AutoSOTLShellFragment shell;

    public OnSuccessResult(AutoSOTLShellFragment shell) {
        this.shell = shell;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        FlowNode flowNode = shell.flowNode;
        // With no flow node the result is dropped.
        if (flowNode != null) {
            flowNode.onSuccess();
        }
    }
}
