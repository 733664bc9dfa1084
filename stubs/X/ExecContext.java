// Stand-in for ByteDance xbridge's call context (the platform the call came from); the bridge engine hands it in.
package X;

public interface ExecContext {
}
