/*
 * A final class that declares no members; it holds no state and no behaviour.
 */
package com.ss.android.ugc.aweme.lite.app_widget;

public final class AppWidgetProviderServiceImpl {
}
