// Stand-in for the Lynx devtool's type of the on-screen log box of a Lynx view (the Lynx devtool is not in this build).
package X;

public interface LogBox {
}
