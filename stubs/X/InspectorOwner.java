// Stand-in for the Lynx devtool's type of the inspector of one Lynx view (the Lynx devtool is not in this build).
package X;

public interface InspectorOwner {
}
