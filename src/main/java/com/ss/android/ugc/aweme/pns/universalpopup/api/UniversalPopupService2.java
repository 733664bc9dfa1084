/*
 * Contract for a popup service. Popup fragment classes and event listeners are registered under
 * string keys, and a display handler can be set. Popups are shown one request at a time with a
 * callback, or dismissed all at once.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.api;

import X.PopupCallback;
import X.PopupDisplayHandler;
import X.PopupEventListener;
import X.PopupFragment;
import X.PopupRequest;

import android.content.Context;

public interface UniversalPopupService2 {
    void addEventListener(String key, PopupEventListener popupEventListener);

    void dismissAll();

    void registerPopupFragment(Class<? extends PopupFragment> cls, String key);

    void setDisplayHandler(PopupDisplayHandler popupDisplayHandler);

    void showPopup(PopupRequest popupRequest, Context context, PopupCallback popupCallback);
}
