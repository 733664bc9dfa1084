/*
 * Contract for initialising deeplink support, checking whether it is enabled, and handling an
 * activity's intent.
 */
package com.ss.android.ugc.aweme;

import android.app.Activity;
import android.content.Intent;

public interface IDeeplinkService {
    void handleDeeplink(Activity activity, Intent intent);

    void initDeeplink();

    boolean isDeeplinkEnabled();
}
