/*
 * Contract for a page state holder: an active flag, a page tag, a settable PageState with a lock
 * query, and add/remove Function1 listeners.
 */
package com.ss.android.ugc.aweme.business.pagestate;

import X.PageState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IPageStatesService {
    boolean isActive();
    void setActive(boolean active);
    String getPageTag();
    void addStateListener(Function1<? super PageState, Unit> listener);
    void setState(PageState pageState);
    boolean isStateLocked();
    void removeStateListener(Function1<? super PageState, Unit> listener);
    void setPageTag(String pageTag);
}
