/*
 * Runs the config exchange for a ControlLinkSM. channelConfig queues a request for each control
 * link through the link handler, and handleChannelConfigReq answers a request from the peer.
 * handleChannelConfigResp reads a 4-byte big-endian status and, on 0, posts to the machine with
 * the ControlLink as payload. Links are found by the CID inside each incoming command; an unknown
 * CID is logged and dropped.
 */
package com.sdk.bwdl.StateMachine;

import X.ControlLink;

import android.content.Context;

import com.sdk.bwdl.BWDLDevice;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The channel configuration step of a control link: each link sends CHANNEL_CONFIG_REQ to its peer; the peer answers
 * CHANNEL_CONFIG_RESP with status 0, and a link whose request was answered with 0 is configured (message 104 to the
 * state machine, with the link).
 */
public class ChannelConfiguration {
    public final Context mContext;
    public final ControlLinkSM mControlLinkSM;
    public final BWDLDevice mDevice;

    public ChannelConfiguration(Context context, ControlLinkSM controlLinkSM, BWDLDevice device) {
        this.mContext = context;
        this.mControlLinkSM = controlLinkSM;
        this.mDevice = device;
    }

    /** Sends a configuration request for every control link of the machine. */
    public void channelConfig() {
        for (ControlLink controlLink : mControlLinkSM.mControlLinkList) {
            // The request carries this link's peer CID; the response built below is addressed the
            // same way.
            byte[] cmd = BWDLCommandBuilder.buildChannelConfigReq(controlLink.linkProperty.getPeerCid(), "", 0);
            // Queued on the control link handler with what 5 and the command as payload, one
            // message per link, rather than written out here.
            mControlLinkSM.mControlLinkHandler.sendMessageWithParam(5, 0, 0, cmd);
        }
    }

    /** The peer asks to configure a link: answered 0 when the link is known here, -1 otherwise. */
    public void handleChannelConfigReq(byte[] cmd, ControlLinkSM csm, BWDLDevice device) {
        // The CID is taken from the incoming command and matched against this side's known control
        // links.
        ControlLinkProperty property = csm.mControlLinkHandler.mBWDLEventAnalyzer.findControlLinkByCID(BWDLEventAnalyzer.getCID(cmd));
        if (property == null) {
            DataLinkLog.log("ChannelConfiguration", "no control link for the channel config request");
            // An unknown CID gets no reply, so the peer hears nothing back for it.
            return;
        }
        // The reply goes out through the handler as message 5, the same way requests do.
        byte[] resp = BWDLCommandBuilder.buildChannelConfigResp(property.getPeerCid(), "", 0);
        csm.mControlLinkHandler.sendMessageWithParam(5, 0, 0, resp);
    }

    /** The peer answered a configuration request: status 0 completes the link's configuration. */
    public void handleChannelConfigResp(byte[] cmd, ControlLinkSM csm, BWDLDevice device) {
        ControlLinkProperty property = csm.mControlLinkHandler.mBWDLEventAnalyzer.findControlLinkByCID(BWDLEventAnalyzer.getCID(cmd));
        byte[] metadata = BWDLEventAnalyzer.getMetadata(cmd);
        // Without this check, Arrays.copyOf would pad short metadata with zeros, and a 2-byte
        // metadata would read as status 0.
        if (property == null || metadata.length < 4) {
            DataLinkLog.log("ChannelConfiguration", "invalid channel config response");
            return;
        }
        // ByteBuffer reads big-endian by default: metadata 00 00 00 01 gives status 1, which is
        // logged as a failure. Bytes past the fourth are ignored.
        int status = ByteBuffer.wrap(Arrays.copyOf(metadata, 4)).getInt();
        if (status != 0) {
            DataLinkLog.log("ChannelConfiguration", "channel config failed: " + status);
            return;
        }
        // The message object is the ControlLink itself, not its property record.
        csm.sendMessage(104, 0, 0, property.controlLink);
    }
}
