/*
 * Collects page records and operations in debug mode and periodically writes them out as a text
 * report. addOp appends ActivityRouter, ActivityOp, FragmentRouter and FragmentOp objects to one
 * list. dumpOps builds the report in two sections: first the activity and fragment operations in
 * their original interleaved order, then an A/F section listing activity records before fragment
 * records. It hands the builder to the appendDump callback and posts dumpTask again; startDump
 * makes the first post.
 */
package com.bytedance.router.monitor.page;

import android.os.Handler;
import android.os.Looper;

import ik.MainThreadHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageRouterDumper {
    public static final Companion Companion = new Companion();
    public Function1<? super StringBuilder, Unit> appendDump;
    public final Runnable dumpTask;
    public final Handler handler;
    public List<Object> ops = new ArrayList();

    public static final class Companion {
    }

    public PageRouterDumper() {
        this.handler = new MainThreadHandler(Looper.getMainLooper());
        this.dumpTask = new PageRouterDumper$dumpTask$1(this);
    }

    /**
     * Outside debug mode ops are dropped, so the report contains only its section markers.
     */
    public final void addOp(Object op) {
        if (RouterPageEventDispatcher.sDebug) {
            this.ops.add(op);
        }
    }

    public final void dumpOps() {
        ArrayList activityRouters = new ArrayList();
        for (Object op : this.ops) {
            if (op instanceof ActivityRouter) {
                activityRouters.add(op);
            }
        }
        ArrayList activityOps = new ArrayList();
        for (Object op : this.ops) {
            if (op instanceof ActivityOp) {
                activityOps.add(op);
            }
        }
        ArrayList fragmentRouters = new ArrayList();
        for (Object op : this.ops) {
            if (op instanceof FragmentRouter) {
                fragmentRouters.add(op);
            }
        }
        ArrayList fragmentOps = new ArrayList();
        for (Object op : this.ops) {
            if (op instanceof FragmentOp) {
                fragmentOps.add(op);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\n| OPS Start: >>>>>>>>>>>>> ");
        ArrayList pageOps = new ArrayList();
        for (Object op : this.ops) {
            if (op instanceof ActivityOp) {
                pageOps.add(op);
            } else if (op instanceof FragmentOp) {
                pageOps.add(op);
            }
        }
        for (Object op : pageOps) {
            StringBuilder row = sb.append("\n\t");
            StringBuilder line = new StringBuilder();
            line.append(" > ");
            // Each line reads " > f_op: " or " > a_op: " followed by the op's toString; anything
            // that is not a FragmentOp here must be an ActivityOp because of the filter above.
            line.append(op instanceof FragmentOp ? "f" : "a");
            line.append("_op: ");
            line.append(op);
            row.append(line.toString());
        }
        sb.append("\n| OPS End..: >>>>>>>>>>>>> \n| A/F Start: >>>>>>>>>>>>> ");
        Iterator it = activityRouters.iterator();
        while (it.hasNext()) {
            sb.append("\n\t > a: " + it.next());
        }
        Iterator it2 = fragmentRouters.iterator();
        while (it2.hasNext()) {
            sb.append("\n\t > f: " + it2.next());
        }
        sb.append("\n| A/F End..: >>>>>>>>>>>>> ");
        // Without a callback the report is built and discarded; the repost below happens either
        // way.
        Function1<? super StringBuilder, Unit> callback = this.appendDump;
        if (callback != null) {
            callback.invoke(sb);
        }
        // 120000 ms is two minutes, the same delay startDump uses for the first post.
        this.handler.postDelayed(this.dumpTask, 120000L);
    }

    public final Function1<StringBuilder, Unit> getAppendDump() {
        return (Function1<StringBuilder, Unit>) this.appendDump;
    }

    public final void setAppendDump(Function1<? super StringBuilder, Unit> appendDump) {
        this.appendDump = appendDump;
    }

    public final void startDump() {
        this.handler.postDelayed(this.dumpTask, 120000L);
    }
}
