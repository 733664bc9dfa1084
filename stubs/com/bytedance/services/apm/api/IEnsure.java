// Stand-in for ByteDance APM's IEnsure interface (assertion/report hooks), members as EnsureApi implements them.
package com.bytedance.services.apm.api;

import java.util.Collection;
import java.util.Map;

public interface IEnsure {
    boolean ensureFalse(boolean stateExp);
    boolean ensureFalse(boolean stateExp, String detail);
    boolean ensureFalse(boolean stateExp, String detail, Map<String, String> attachedInfos);
    boolean ensureNotEmpty(Collection collection);
    boolean ensureNotNull(Object notNullObj);
    boolean ensureNotNull(Object notNullObj, String detail);
    boolean ensureTrue(boolean stateExp);
    boolean ensureTrue(boolean stateExp, String detail);
    boolean ensureTrue(boolean stateExp, String detail, Map<String, String> attachedInfos);
    void ensureNotReachHere();
    void ensureNotReachHere(String detail);
    void ensureNotReachHere(String detail, Map<String, String> attachedInfos);
    void ensureNotReachHere(Throwable e);
    void ensureNotReachHere(Throwable e, String detail);
    void ensureNotReachHere(Throwable e, String detail, Map<String, String> attachedInfos);
    void reportLogException(Throwable e);
    void reportLogException(Throwable e, String str);
    void reportLogException(int type, Throwable e, String description);
}
