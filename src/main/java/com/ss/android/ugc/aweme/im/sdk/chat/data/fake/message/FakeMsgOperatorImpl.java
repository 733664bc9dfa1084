/*
 * A final class that holds no state and offers no methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.data.fake.message;

public final class FakeMsgOperatorImpl {
}
