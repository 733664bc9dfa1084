// Stand-in for the Lynx devtool's type of the Lynx view an inspector attaches to (the Lynx devtool is not in this build).
package X;

public interface InspectorTarget {
}
