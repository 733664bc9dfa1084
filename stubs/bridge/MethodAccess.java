// Stand-in for ByteDance xbridge's method access levels: who may call a bridge method.
package bridge;

public enum MethodAccess {
    PUBLIC,
    PROTECTED,
    PRIVATE,
    SECURE
}
