/*
 * Declares DetailMediaGridPageCellServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chatdetail.ui;

public final class DetailMediaGridPageCellServiceImpl {
}
