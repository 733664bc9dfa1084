/*
 * Declares FavoriteServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.kids.liked;

public final class FavoriteServiceImpl {
}
