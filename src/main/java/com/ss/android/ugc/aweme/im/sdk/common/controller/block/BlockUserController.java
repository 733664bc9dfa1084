/*
 * Final class BlockUserController with one member-less static nested class, Factory.
 */
package com.ss.android.ugc.aweme.im.sdk.common.controller.block;

public final class BlockUserController {
    public static final class Factory {
    }
}
