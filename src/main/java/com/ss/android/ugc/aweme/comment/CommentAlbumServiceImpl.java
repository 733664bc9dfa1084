/*
 * Final class with an empty body and no behavior of its own.
 */
package com.ss.android.ugc.aweme.comment;

public final class CommentAlbumServiceImpl {
}
