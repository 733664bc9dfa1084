// Stand-in for Google Play Core's task failure listener (Play Core is not on Maven Central).
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
