/*
 * Carries a link's allowed transport types and one owner callback. onConnectTimeout turns a
 * timeout into the callback's connect-fail event.
 */
package X;

import com.sdk.bwdl.StateMachine.LinkType;
import com.sdk.bwdl.StateMachine.callback.DataLinkCallback;

/**
 * A BWDL data link: the transport (P2P or socket, com.sdk.bwdl.StateMachine.LinkType) data is sent over once a
 * control link has set it up (DataLinkCallback reports its events).
 */
public class DataLink {
    public final LinkType[] linkTypes;
    /**
     * Set after construction; while it is null, a timeout goes unreported.
     */
    public DataLinkCallback callback;

    public DataLink(LinkType[] linkTypes) {
        this.linkTypes = linkTypes;
    }

    /** The link did not connect in time: reported to the owner as a failed connect. */
    public void onConnectTimeout() {
        if (callback != null) {
            // Passes this link itself, so an owner of several links can tell which one failed.
            callback.onEventConnectFail(this);
        }
    }
}
