/*
 * Final and memberless, so only the default no-argument constructor exists.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.data.datasource;

public final class FakeMessageModelFactoryImpl {
}
