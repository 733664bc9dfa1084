// Stand-in for the Lynx engine's result handler (the Lynx engine is not in this build): receives the result of a load
// the view client was asked for.
package X;

public interface ResultHandler {
}
