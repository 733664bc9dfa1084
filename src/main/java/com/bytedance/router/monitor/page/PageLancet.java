/*
 * Declares instrumentation hooks that mirror the signatures of fragment-transaction,
 * fragment-lifecycle and activity-start methods; each hook forwards one event to the shared page
 * event dispatcher. Fragment add, replace, remove, attach, detach, show and hide map to the
 * matching FragmentOpType. The four activity starts pass the intent along with a label naming the
 * class, method and argument count, such as Context_startActivity_1 for the one-argument call.
 * Every hook goes through getDispatcher, so the first one to run may trigger monitor
 * initialization.
 */
package com.bytedance.router.monitor.page;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.router.monitor.RouterPageMonitor;

public class PageLancet {
    /**
     * All three add overloads report the same OP_ADD type; the container id and tag are not passed
     * on.
     */
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOpReached(fragment, FragmentOpType.OP_ADD);
        return (FragmentTransaction) new Object();
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOpReached(fragment, FragmentOpType.OP_ADD);
        return (FragmentTransaction) new Object();
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOpReached(fragment, FragmentOpType.OP_ADD);
        return (FragmentTransaction) new Object();
    }

    public FragmentTransaction attach(Fragment fragment) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOpReached(fragment, FragmentOpType.OP_ATTACH);
        return (FragmentTransaction) new Object();
    }

    public FragmentTransaction detach(Fragment fragment) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOpReached(fragment, FragmentOpType.OP_DETACH);
        return (FragmentTransaction) new Object();
    }

    public FragmentTransaction hide(Fragment fragment) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOpReached(fragment, FragmentOpType.OP_HIDE);
        return (FragmentTransaction) new Object();
    }

    /**
     * Hidden-state changes, pause and resume are reported as fragment lifecycle events rather than
     * operations; the hidden flag is forwarded unchanged.
     */
    public void onHiddenChanged(boolean hidden) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOnHiddenChanged(new Object(), hidden);
    }

    public void onPause() {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOnPaused(new Object());
    }

    public void onResume() {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOnResumed(new Object());
    }

    public FragmentTransaction remove(Fragment fragment) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOpReached(fragment, FragmentOpType.OP_REMOVE);
        return (FragmentTransaction) new Object();
    }

    /**
     * Only the three-argument replace overload is hooked here.
     */
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOpReached(fragment, FragmentOpType.OP_REPLACE);
        return (FragmentTransaction) new Object();
    }

    public FragmentTransaction show(Fragment fragment) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchFragmentOpReached(fragment, FragmentOpType.OP_SHOW);
        return (FragmentTransaction) new Object();
    }

    public void startActivity(Intent intent) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityOpReached(new Object(), intent, "Context_startActivity_1");
    }

    public void startActivity(Intent intent, Bundle options) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityOpReached(new Object(), intent, "Context_startActivity_2");
    }

    /**
     * The request code and options are not forwarded; only the intent and the label reach the
     * dispatcher.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityOpReached(new Object(), intent, "Activity_startActivityForResult_2");
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityOpReached(new Object(), intent, "Activity_startActivityForResult_3");
    }
}
