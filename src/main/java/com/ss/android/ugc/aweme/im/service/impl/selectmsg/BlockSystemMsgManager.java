/*
 * Declares BlockSystemMsgManager as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.service.impl.selectmsg;

public final class BlockSystemMsgManager {
}
