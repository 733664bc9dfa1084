/*
 * Declares what the comment safety code needs from its host: an Activity, a safety manager, a
 * check hook, release, and a way to add parameters to a safety request.
 */
package com.ss.android.ugc.aweme.comment.safety.api;

import X.CommentSafetyDepServiceImpl;
import X.CommentSafetyManager;
import X.SafetyRequest;

import android.app.Activity;

import java.util.Map;

public interface ICommentSafetyDepService {
    /**
     * A shared singleton implementation that callers can use when no other is supplied.
     */
    public static final CommentSafetyDepServiceImpl DEFAULT = CommentSafetyDepServiceImpl.INSTANCE;

    Activity getActivity();

    CommentSafetyManager getSafetyManager();

    void onSafetyCheck();

    void release();

    <T> SafetyRequest<T> requestWithParams(SafetyRequest<T> safetyRequest, String str, Map<String, String> map);
}
