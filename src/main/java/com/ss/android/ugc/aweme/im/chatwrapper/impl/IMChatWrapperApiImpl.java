/*
 * A final class that holds no state and offers no methods.
 */
package com.ss.android.ugc.aweme.im.chatwrapper.impl;

public final class IMChatWrapperApiImpl {
}
