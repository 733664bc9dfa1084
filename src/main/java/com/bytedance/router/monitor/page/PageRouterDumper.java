package com.bytedance.router.monitor.page;

import android.os.Handler;
import android.os.Looper;

import ik.MainThreadHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Debug collector. Ops are kept only while RouterPageEventDispatcher.sDebug is set, and dumps are
 * posted to the main thread.
 */
public final class PageRouterDumper {
    public static final Companion Companion = new Companion();
    public Function1<? super StringBuilder, Unit> appendDump;
    public final Runnable dumpTask;
    public final Handler handler;
    public List<Object> ops = new ArrayList();

    public static final class Companion {
    }

    public PageRouterDumper() {
        Looper mainLooper = Looper.getMainLooper();
        // Dumps run on the main looper, and the plain ArrayList is unsynchronized, so ops should
        // be added on the main thread too.
        this.handler = new MainThreadHandler(mainLooper);
        this.dumpTask = new PageRouterDumper$dumpTask$1(this);
    }

    public final void addOp(Object op) {
        if (RouterPageEventDispatcher.sDebug) {
            this.ops.add(op);
        }
    }

    /**
     * Lists activity and fragment ops in recorded order, then activity nodes, then fragment nodes.
     * Example lines: " > a_op: ActivityOp:..." and " > f_op: FragmentOp:...".
     */
    public final void dumpOps() {
        Iterable List = this.ops;
        ArrayList arrayList = new ArrayList();
        for (Object obj : List) {
            if (obj instanceof ActivityRouter) {
                arrayList.add(obj);
            }
        }
        Iterable List2 = this.ops;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : List2) {
            if (obj2 instanceof ActivityOp) {
                arrayList2.add(obj2);
            }
        }
        Iterable List3 = this.ops;
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : List3) {
            if (obj3 instanceof FragmentRouter) {
                arrayList3.add(obj3);
            }
        }
        Iterable List4 = this.ops;
        ArrayList arrayList4 = new ArrayList();
        for (Object obj4 : List4) {
            if (obj4 instanceof FragmentOp) {
                arrayList4.add(obj4);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\n| OPS Start: >>>>>>>>>>>>> ");
        Iterable List5 = this.ops;
        ArrayList arrayList5 = new ArrayList();
        for (Object obj5 : List5) {
            if (obj5 instanceof ActivityOp) {
                arrayList5.add(obj5);
            } else if (obj5 instanceof FragmentOp) {
                arrayList5.add(obj5);
            }
        }
        for (Object obj6 : arrayList5) {
            StringBuilder append = sb.append("\n\t");
            StringBuilder obj7 = new StringBuilder();
            obj7.append(" > ");
            obj7.append(obj6 instanceof FragmentOp ? "f" : "a");
            obj7.append("_op: ");
            obj7.append(obj6);
            append.append(obj7.toString());
        }
        sb.append("\n| OPS End..: >>>>>>>>>>>>> \n| A/F Start: >>>>>>>>>>>>> ");
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            sb.append("\n\t > a: " + it.next());
        }
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            sb.append("\n\t > f: " + it2.next());
        }
        sb.append("\n| A/F End..: >>>>>>>>>>>>> ");
        // The text leaves only through appendDump; if none is set, the dump is built and
        // discarded.
        Function1<? super StringBuilder, Unit> function1 = this.appendDump;
        if (function1 != null) {
            function1.invoke(sb);
        }
        // Schedules dumpTask again 120000 ms (two minutes) later, so dumping repeats once started.
        this.handler.postDelayed(this.dumpTask, 120000L);
    }

    public final Function1<StringBuilder, Unit> getAppendDump() {
        return (Function1<StringBuilder, Unit>) this.appendDump;
    }

    public final void setAppendDump(Function1<? super StringBuilder, Unit> function1) {
        this.appendDump = function1;
    }

    /**
     * Each call posts dumpTask again, so calling this twice queues two repeating dump cycles.
     */
    public final void startDump() {
        this.handler.postDelayed(this.dumpTask, 120000L);
    }
}
