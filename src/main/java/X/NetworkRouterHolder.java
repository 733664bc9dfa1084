/*
 * Holds the router in a public field that is null until assigned.
 */
package X;

import com.ss.bduploader.BDNetworkRouter;

/**
 * The BD uploader SDK's network router, as the creation tools hold it.
 */
public class NetworkRouterHolder implements UploadNetworkRouter {
    public BDNetworkRouter router;
}
