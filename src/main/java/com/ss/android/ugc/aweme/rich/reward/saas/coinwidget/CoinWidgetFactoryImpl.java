/*
 * Declares the final class CoinWidgetFactoryImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.rich.reward.saas.coinwidget;

public final class CoinWidgetFactoryImpl {
}
