// Stand-in for ByteDance BPEA's lazy-init hook: the host's deferred initialisation of the BPEA privacy SDK, run (L)
// before the first guarded call.
package com.bytedance.bpea.core;

public interface IBPEALazyInit {
    void L();
}
