package X;

/**
 * A comment-safety request with a result of type T, as ICommentSafetyDepService adds parameters to
 * it. No caller uses a member of it.
 */
public final class SafetyRequest<T> {
}
