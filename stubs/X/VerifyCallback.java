// Stand-in for the Lynx engine's asynchronous template-verify callback (the Lynx engine is not in this build).
package X;

public interface VerifyCallback {
}
