// Stand-in for the Lynx engine's view-client info (the Lynx engine is not in this build): info a LynxView reports.
package X;

public class ViewClientInfo {
}
