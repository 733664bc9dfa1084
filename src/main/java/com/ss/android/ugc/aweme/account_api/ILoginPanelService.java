/*
 * Shows and hides a login panel; two entry points take string params and an animate flag.
 */
package com.ss.android.ugc.aweme.account_api;

import java.util.Map;

public interface ILoginPanelService {
    void showLoginPanel(Map<String, String> params, boolean animate);

    void show(Map<String, String> params, boolean animate);

    void showPanel();

    void hidePanel();
}
