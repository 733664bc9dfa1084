/*
 * A final class that holds no state and offers no methods.
 */
package com.ss.android.ugc.aweme.im.aab.plugin.service;

public final class IMAabPluginServiceImpl {
}
