/*
 * Callers set clipIndex and append actions; the list is final, so it is filled but never replaced.
 */
package common;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit steps to apply, in order, to the clip at clipIndex (its position on the first video
 * track holding it).
 */
public class ClipEditRequest {
    public int clipIndex;
    public final List<ClipEditAction> actions = new ArrayList<>();
}
