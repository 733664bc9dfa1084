package X;

/**
 * Options of one script injection report: when given, the report carries the call stack.
 */
public final class InjectOptions {
}
