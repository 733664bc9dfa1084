package com.ss.android.ugc.aweme.minilite.nuj.api;

import X._2bw;
import app.core.PushPermissionResultHandler;

/**
 * Push side of NUJ: a request made on a trigger, and a should-show check.
 */
public interface IPushService {
    boolean runNujOnTrigger(_2bw fragmentActivity, int i, String str, PushPermissionResultHandler pushPermissionResultHandler);
    boolean shouldShowNuj();
}
