package X;

/**
 * The comment safety flow's manager, as ICommentSafetyDepService hands it out. No caller uses a
 * member of it.
 */
public final class CommentSafetyManager {
}
