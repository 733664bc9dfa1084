// Stand-in for ByteDance PIA's engine accessor: answers the running PIA engine, or null when none is loaded (none is, here).
package com.bytedance.pia.core.a.g;

import X.PiaEngine;

public final class b$_CC {
    private b$_CC() {
    }

    public static PiaEngine L() {
        return null;
    }
}
