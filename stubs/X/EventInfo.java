// Stand-in for ByteDance Helios' network event (the Helios SDK is not in this build): what it decided and the context
// it saw the request in.
package X;

public final class EventInfo {
    public Decision decision;
    public NetInfo netInfo;
    public String eventType;
    public String eventSource;
    public String userRegion;
    public String currentRegion;
    public String currentPage;
    public boolean background;
    public Object appScenes;
    public String uuid;
}
