/*
 * Declares a popup-request service that is set up through init and then fetches universal popups
 * either with caller parameters or for a numbered scene.
 */
package com.ss.android.ugc.aweme.compliance.business.usercommunication;

import app.UserCommunicationConfig;

import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupCallbackResponse;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface IUserCommunicationService {
    void init(UserCommunicationConfig userCommunicationConfig);

    void requestUniversalPopup(Map<String, String> params, Function1<? super NetworkUniversalPopupCallbackResponse, Unit> callback);

    /**
     * The scene variant reports back through a callback taking an Integer and a String, not the
     * whole response.
     */
    void requestUniversalPopupForScene(int scene, Map<String, String> params, Function2<? super Integer, ? super String, Unit> callback);
}
