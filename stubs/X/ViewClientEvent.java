// Stand-in for the Lynx engine's view-client event (the Lynx engine is not in this build): an event a LynxView reports.
package X;

public class ViewClientEvent {
}
