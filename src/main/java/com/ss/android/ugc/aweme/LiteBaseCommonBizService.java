/*
 * Reports whether AIDL is enabled.
 */
package com.ss.android.ugc.aweme;

public interface LiteBaseCommonBizService {
    boolean aidlEnabled();
}
