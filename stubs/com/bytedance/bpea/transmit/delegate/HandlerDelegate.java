// Stand-in for ByteDance BPEA's HandlerDelegate (privacy-audited Handler): a plain android.os.Handler.
package com.bytedance.bpea.transmit.delegate;

import android.os.Handler;
import android.os.Looper;

public class HandlerDelegate extends Handler {
    public HandlerDelegate() {
        super();
    }

    public HandlerDelegate(Looper looper) {
        super(looper);
    }
}
