/*
 * Wraps a control link property and routes commands to its state machine's handler. The
 * constructor links the property and the link both ways. onChannelConfigComplete only raises a
 * volatile flag. sendMessage looks up the state machine on every call, so it starts working as
 * soon as the property has one.
 */
package X;

import com.sdk.bwdl.StateMachine.ControlLinkProperty;
import com.sdk.bwdl.StateMachine.ControlLinkSM;
import com.sdk.bwdl.StateMachine.callback.ControlLinkCallback;

/**
 * A BWDL control link: the connection to a peer device over which data links are negotiated (ControlLinkCallback
 * reports its events). Its property holds its ids, device and state machine.
 */
public class ControlLink {
    /** The callbacks the link's owner registered. */
    public static final class CallbackHolder {
        public ControlLinkCallback eventListener;
    }

    public final CallbackHolder callbackHolder = new CallbackHolder();
    public final ControlLinkProperty linkProperty;
    /**
     * Both fields point at the same property object.
     */
    public final ControlLinkProperty mPropertyConfig;
    /**
     * Volatile so a configuration reported on one thread is seen by senders on others.
     */
    public volatile boolean channelConfigured;

    public ControlLink(ControlLinkProperty property) {
        this.linkProperty = property;
        this.mPropertyConfig = property;
        // The back-reference lets code holding only the property reach this link; it is set before
        // the constructor returns.
        property.controlLink = this;
    }

    /** The peer has configured the link's channel: the link can carry commands. */
    public void onChannelConfigComplete() {
        channelConfigured = true;
    }

    /** Hands a message to the control link's handler thread (5 queues a command for the peer); false with no handler. */
    public boolean sendMessage(int what, int arg1, int arg2, Object obj) {
        ControlLinkSM sm = linkProperty.getControlLinkSM();
        // With no state machine or handler yet, nothing is queued and the caller gets false.
        if (sm == null || sm.mControlLinkHandler == null) {
            return false;
        }
        // Posts the message and returns at once; true means queued, not delivered.
        sm.mControlLinkHandler.sendMessageWithParam(what, arg1, arg2, obj);
        return true;
    }
}
