/*
 * Declares the age gate service: setters that stage the request parameters, locale, network API,
 * configuration and flow flags, and two ways to show the gate, as a container fragment to embed or
 * as a launched activity. dismiss closes a gate shown as an activity.
 */
package com.ss.android.ugc.aweme.pns.agegate;

import android.content.Context;

import app.AgeGateConfig;
import app.AgeGateContentProvider;
import app.AgeGateHost;
import app.AgeGateLaunchProvider;
import app.AgeGateListener;
import app.AgeGateUi;
import app.layout.AgeGateScene;
import app.layout.RegistrationFragmentFactory;

import com.ss.android.ugc.aweme.pns.agegate.network.PNSAgeGateApi;
import com.ss.android.ugc.aweme.pns.agegate.ui.view.PNSAgeGateContainerFragment;

import java.util.Locale;
import java.util.Map;

public interface IPNSAgeGateService {
    /**
     * disableSessionFlag and disableSkipFlag can only switch their flags off, and nothing in this
     * interface switches them back on.
     */
    void disableSessionFlag();

    void disableSkipFlag();

    void dismiss();

    /**
     * The caller embeds the returned fragment itself, while launchActivity starts a separate
     * screen and returns nothing.
     */
    PNSAgeGateContainerFragment createFragment(Context context, AgeGateContentProvider ageGateContentProvider, AgeGateScene ageGateType, AgeGateListener ageGateListener, RegistrationFragmentFactory ageGateFragmentHolder, AgeGateUi ageGateUi);

    void launchActivity(Context context, AgeGateLaunchProvider ageGateLaunchProvider, AgeGateScene ageGateType, AgeGateListener ageGateListener, AgeGateHost ageGateHost, AgeGateUi ageGateUi);

    void setApi(PNSAgeGateApi pNSAgeGateApi);

    void setConfig(AgeGateConfig ageGateConfig);

    void setFlowType(int i);

    void setLoadingFlag(boolean z);

    void setLocale(Locale locale);

    void setRequestParams(Map<String, String> map);
}
