/*
 * Holds five upload limits for crashes and exceptions, each starting from a built-in default that
 * the constructor replaces only with a positive value.
 */
package app.core;

public final class UploadLimitConfig {
    public int crashLimitAll;
    public int crashLimitIssue;
    public int exceptionAllLimit;
    public int exceptionMsgLimit;
    public int exceptionStackLimit;

    /**
     * The first parameter is crashLimitIssue, not crashLimitAll. A zero or negative argument keeps
     * the default: passing 0 for crashLimitAll leaves it at 100, while passing 30 sets it to 30.
     */
    public UploadLimitConfig(int crashLimitIssue, int crashLimitAll, int exceptionAllLimit, int exceptionMsgLimit, int exceptionStackLimit) {
        this.crashLimitIssue = 50;
        this.crashLimitAll = 100;
        this.exceptionAllLimit = 100;
        this.exceptionMsgLimit = 5;
        this.exceptionStackLimit = 2;
        if (crashLimitIssue > 0) {
            this.crashLimitIssue = crashLimitIssue;
        }
        if (crashLimitAll > 0) {
            this.crashLimitAll = crashLimitAll;
        }
        if (exceptionAllLimit > 0) {
            this.exceptionAllLimit = exceptionAllLimit;
        }
        if (exceptionMsgLimit > 0) {
            this.exceptionMsgLimit = exceptionMsgLimit;
        }
        if (exceptionStackLimit > 0) {
            this.exceptionStackLimit = exceptionStackLimit;
        }
    }

    @Override
    public final String toString() {
        // The isNoLimit part is fixed text with no backing field, so it always reads false.
        return "UploadLimitConfig{crashLimitIssue=" + this.crashLimitIssue + ", crashLimitAll=" + this.crashLimitAll + ", exceptionAllLimit=" + this.exceptionAllLimit + ", exceptionMsgLimit=" + this.exceptionMsgLimit + ", exceptionStackLimit=" + this.exceptionStackLimit + ", isNoLimit=false}";
    }
}
