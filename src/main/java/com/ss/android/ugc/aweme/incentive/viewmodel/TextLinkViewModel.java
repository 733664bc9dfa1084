/*
 * Replaces the trigger so that it emits a LinkListEvent carrying the current time and the result
 * of TextLinkManager.getLinks(5). Touch points are posted the same way the base class posts them.
 */
package com.ss.android.ugc.aweme.incentive.viewmodel;

import X.LinkListEvent;
import X.SettableLiveData;
import X.TextLinkManager;
import X.TouchPoint;
import X.TouchPointEvent;

public final class TextLinkViewModel extends LiteBaseTouchPointDataVM {
    public final SettableLiveData<LinkListEvent> linkListSource = new SettableLiveData<>();

    @Override
    public final void markTriggered() {
        // triggerTimeSource is never updated by this override, so triggerTimeData stays silent for
        // this subclass.
        this.linkListSource.L(new LinkListEvent(System.currentTimeMillis(), TextLinkManager.getInstance().getLinks(5)));
    }

    @Override
    public final void postTouchPoint(TouchPoint touchPoint) {
        this.touchPointEventSource.L(new TouchPointEvent(System.currentTimeMillis(), touchPoint));
    }
}
