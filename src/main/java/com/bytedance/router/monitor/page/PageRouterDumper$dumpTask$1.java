/*
 * Each run calls dumpOps on the dumper passed to the constructor; the object keeps no other state.
 */
package com.bytedance.router.monitor.page;

/**
 * The repeating dump of a PageRouterDumper.
 */
public final class PageRouterDumper$dumpTask$1 implements Runnable {
    public final PageRouterDumper dumper;

    public PageRouterDumper$dumpTask$1(PageRouterDumper dumper) {
        this.dumper = dumper;
    }

    @Override
    public final void run() {
        this.dumper.dumpOps();
    }
}
