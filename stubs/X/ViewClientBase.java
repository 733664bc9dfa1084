// Stand-in for the Lynx engine's view-client base (the Lynx engine is not in this build): what a LynxView reports its
// client; the engine's own callbacks are in ViewClientCallbacks.
package X;

public abstract class ViewClientBase {
}
