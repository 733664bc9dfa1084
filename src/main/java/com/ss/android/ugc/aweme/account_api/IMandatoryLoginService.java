/*
 * Answers whether login is required, either in general or for a scene, and sends an event with
 * EventParams.
 */
package com.ss.android.ugc.aweme.account_api;

import X.EventParams;

public interface IMandatoryLoginService {
    boolean isRequired();

    boolean isMandatory(Object scene);

    boolean isMandatoryLogin(Object scene, String extra);

    void sendEvent(String event, EventParams eventParams);
}
