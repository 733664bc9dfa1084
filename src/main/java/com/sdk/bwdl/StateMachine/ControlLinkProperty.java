/*
 * A mutable record for one link, shared by the link, its ControlLinkSM and ChannelConfiguration,
 * which finds it by CID. Most fields are public and have no lock. Only mChannelData is guarded, by
 * mChannelDataLock, so channel data can be written on one thread and read through
 * getCapabilityData on another as long as writers take the same lock. controlLink, mStateMachine
 * and mDataLinkDevice are not set by the constructor and stay null until they are assigned.
 */
package com.sdk.bwdl.StateMachine;

import X.ControlLink;

import com.sdk.bwdl.BWDLDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * What a control link knows of itself and its peer: its local and peer channel ids (CIDs), the device infos, the
 * control link's state machine, the data link machine it feeds, and the channel data (capabilities) the peer sent.
 */
public class ControlLinkProperty {
    /** A device as the Wi-Fi P2P adapter knows it. */
    public static final class DeviceInfo {
        public final String identifier;

        public DeviceInfo(String identifier) {
            this.identifier = identifier;
        }
    }

    /** The peer end of the link. */
    public static final class PeerInfo {
        public final DeviceInfo mDevice;

        public PeerInfo(DeviceInfo device) {
            this.mDevice = device;
        }
    }

    public ControlLink controlLink;
    /**
     * CIDs are signed 16-bit shorts, so values above 32767 read back as negative numbers.
     */
    public short mCid;
    /**
     * ChannelConfiguration addresses both requests and responses with this value.
     */
    public short mPeerCid;
    public DeviceInfo mDeviceInfo;
    public PeerInfo mPeerInfo;
    public ControlLinkSM mControlLinkSM;
    public BWDLStateMachine mStateMachine;
    public BWDLDevice mDataLinkDevice;
    /**
     * Guards mChannelData alone. HashMap has no synchronization of its own, so every writer must
     * hold this lock, as getCapabilityData does for reads.
     */
    public final Object mChannelDataLock = new Object();
    /**
     * Holds at most one entry per ChannelType; a later put for the same type replaces the earlier
     * bytes.
     */
    public final Map<ChannelType, byte[]> mChannelData = new HashMap<>();

    public ControlLinkProperty(short cid, short peerCid, DeviceInfo deviceInfo, PeerInfo peerInfo, ControlLinkSM controlLinkSM) {
        this.mCid = cid;
        this.mPeerCid = peerCid;
        this.mDeviceInfo = deviceInfo;
        this.mPeerInfo = peerInfo;
        this.mControlLinkSM = controlLinkSM;
    }

    /**
     * Returns this same object, not a copy, so changes made through it change the link's record.
     */
    public ControlLinkProperty getPropertyConfig() {
        return this;
    }

    public short getCID() {
        return mCid;
    }

    public short getPeerCid() {
        return mPeerCid;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public PeerInfo getPeerInfo() {
        return mPeerInfo;
    }

    public ControlLinkSM getControlLinkSM() {
        return mControlLinkSM;
    }

    /** The data link state machine this control link negotiates for; null until one is set. */
    public BWDLStateMachine getStateMachine() {
        return mStateMachine;
    }

    /**
     * Replaces any earlier device; passing null clears it.
     */
    public void setDataLinkDevice(BWDLDevice device) {
        this.mDataLinkDevice = device;
    }

    /** The data the peer sent for a channel (its capabilities), or null. */
    public byte[] getCapabilityData(ChannelType type) {
        synchronized (mChannelDataLock) {
            // Returns the stored array itself, so changes to it show through later reads; the
            // result is null for a type the peer never sent.
            return mChannelData.get(type);
        }
    }
}
