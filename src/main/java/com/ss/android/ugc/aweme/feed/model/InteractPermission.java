/*
 * Holds a single int permission flag, carried as a Serializable field.
 */
package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * What others may do with an item ("interact_permission"); 0 allows the action.
 */
public class InteractPermission implements Serializable {
    /**
     * Left unset, it stays at Java's default of 0, which is the allowing value.
     */
    public int upvote;
}
