// Stand-in for TTNet's init event listener handed to TTNetInit.tryInitTTNet (no TTNet engine sends events here).
package app.core;

public final class TtnetEventListener {
}
