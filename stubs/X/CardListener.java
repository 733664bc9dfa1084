// Stand-in for the Lynx devtool's type of a listener of the cards (pages) a debug bridge opens (the Lynx devtool is not in this build).
package X;

public interface CardListener {
}
