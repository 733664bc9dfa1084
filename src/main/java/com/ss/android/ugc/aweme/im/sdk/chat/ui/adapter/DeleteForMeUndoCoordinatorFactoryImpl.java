/*
 * Declares DeleteForMeUndoCoordinatorFactoryImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.ui.adapter;

public final class DeleteForMeUndoCoordinatorFactoryImpl {
}
