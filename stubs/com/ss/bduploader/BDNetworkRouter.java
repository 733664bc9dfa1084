// Stand-in for the BD uploader SDK's network router (com.ss.bduploader): the route type it was made for and its settings.
package com.ss.bduploader;

public class BDNetworkRouter extends BDUploadSettings {
    public final int routeType;

    public BDNetworkRouter(int routeType) {
        this.routeType = routeType;
    }
}
