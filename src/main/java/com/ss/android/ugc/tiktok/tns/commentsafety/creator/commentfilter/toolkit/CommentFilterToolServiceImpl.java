/*
 * An empty final class with no fields, constructors or methods declared.
 */
package com.ss.android.ugc.tiktok.tns.commentsafety.creator.commentfilter.toolkit;

public final class CommentFilterToolServiceImpl {
}
