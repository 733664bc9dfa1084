/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only object of this class.
 */
package X;

/**
 * The built-in comment-safety dependencies (ICommentSafetyDepService.DEFAULT). No caller uses a
 * member of it.
 */
public final class CommentSafetyDepServiceImpl {
    public static final CommentSafetyDepServiceImpl INSTANCE = new CommentSafetyDepServiceImpl();

    private CommentSafetyDepServiceImpl() {
    }
}
