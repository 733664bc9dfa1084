/*
 * A final class without members, so its instances carry no data.
 */
package com.ss.android.ugc.aweme.compliance.business.commentfilter;

public final class CommentSafetyDepLiteImpl {
}
