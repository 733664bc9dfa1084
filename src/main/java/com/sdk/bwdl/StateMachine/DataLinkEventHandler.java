/*
 * Relays data-link adapter events to a DataLinkSM on its own HandlerThread. For a P2P link type,
 * one listener is registered with the P2P adapter obtained for the peer's identifier, both as a
 * general adapter listener and in its p2pCallbacks list. Connection changes are forwarded as
 * state-machine message 302, and an available P2P group is wrapped in a P2P BWDLDevice and sent as
 * 304. cleanup undoes both registrations and quits the thread.
 */
package com.sdk.bwdl.StateMachine;


import android.content.Context;
import android.net.wifi.p2p.WifiP2pGroup;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bytedance.bpea.transmit.delegate.HandlerDelegate;
import com.sdk.bwdl.BWDLDevice;

import java.net.InetAddress;

/**
 *
 * 执行Data Link层的事件分发
 *
 */
public class DataLinkEventHandler {
    public Context mContext;
    public DataLinkSM mDataLinkSM;
    public BWDLAdapter mBWDLAdapter;
    public BWDLAdapterFactory mP2pAdapter;
    public BWDLAdapterEventListener mAdapterEventListener;
    public BWDLAdapterEventHandler mAdapterEventHandler;
    public HandlerThread mEventHandlerThread;
    public LinkType[] mLinkTypes;
    public ControlLinkProperty mControlLinkProperty;

    public DataLinkEventHandler(Context context, DataLinkSM dlSM, LinkType[] linkTypes, ControlLinkProperty controlLinkProperty) {
        mContext = context;
        mDataLinkSM = dlSM;
        mLinkTypes = linkTypes;
        mControlLinkProperty = controlLinkProperty;

        // The adapter is looked up by the peer device's identifier, so handlers for the same
        // identifier share one adapter instance and its p2pCallbacks list.
        mP2pAdapter = BWDLAdapterFactory.getInstance(mContext, mControlLinkProperty.getDeviceInfo().identifier);

        mEventHandlerThread = new HandlerThread("Data Link Event Handler");
        mEventHandlerThread.start();
        mAdapterEventHandler = new BWDLAdapterEventHandler(mEventHandlerThread.getLooper());

        init();
    }

    private void init() {
        // Only P2P entries register anything. Without one, mBWDLAdapter and mAdapterEventListener
        // stay null and cleanup skips unregistration.
        for (LinkType type : mLinkTypes) {
            if (type == LinkType.P2P) {
                mBWDLAdapter = mP2pAdapter;

                mAdapterEventListener = new BWDLAdapterEventListener();
                mBWDLAdapter.registerListener(mAdapterEventListener);
                // 注册P2P回调
                if (!mP2pAdapter.p2pCallbacks.contains(mAdapterEventListener)) {
                    DataLinkLog.d("P2pAdapter", "registerP2pCallback:" + mAdapterEventListener);
                    mP2pAdapter.p2pCallbacks.add(mAdapterEventListener);
                }
            }
        }
    }

    /**
     * The listener is removed from both the adapter and p2pCallbacks, mirroring init; quitSafely
     * then stops the looper once messages already due have run.
     */
    public void cleanup() {
        DataLinkLog.d("DataLinkEventHandler", "cleanup");
        if (mAdapterEventListener != null) {
            mBWDLAdapter.unregisterListener(mAdapterEventListener);
            // 注销P2P回调
            if (mP2pAdapter.p2pCallbacks.contains(mAdapterEventListener)) {
                DataLinkLog.d("P2pAdapter", "unRegisterP2pCallback:" + mAdapterEventListener);
                mP2pAdapter.p2pCallbacks.remove(mAdapterEventListener);
            } else {
                DataLinkLog.d("P2pAdapter", "unregister callback is not found.");
            }
        }

        if (mEventHandlerThread != null) {
            mEventHandlerThread.quitSafely();
        }
    }

    /**
     * Posts to the event thread, so DataLinkSM is only messaged from that looper.
     */
    public void sendMessageWithParam(int what, int arg1, int arg2, Object object) {
        Message.obtain(mAdapterEventHandler, what, arg1, arg2, object).sendToTarget();
    }

    public String transformIntegerToString(int what) {
        String name;
        switch (what) {
            case 1:
                name = "MSG_CONNECTION_STATE_CHANGE";
                break;
            case 2:
                name = "MSG_IP_AVAILABLE";
                break;
            case 3:
                name = "MSG_P2P_GROUP_AVAILABLE";
                break;
            default:
                name = "Unknown";
                break;
        }
        return name;
    }

    public class BWDLAdapterEventHandler extends HandlerDelegate {

        public BWDLAdapterEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            DataLinkLog.d("DataLinkEventHandler", "handleMessage: " + transformIntegerToString(msg.what));
            // Codes other than 1 and 3 are only logged by the line above.
            switch (msg.what) {
                case 1:
                    mDataLinkSM.sendMessage(302, msg.arg1, 0, msg.obj);
                    break;
                case 3:
                    // The WifiP2pGroup from onP2pGroupAvailable is wrapped as a P2P-channel
                    // BWDLDevice before reaching the state machine.
                    BWDLDevice device = new BWDLDevice(ChannelType.P2P, msg.obj);
                    mDataLinkSM.sendMessage(304, device);
                    break;
            }
        }
    }

    /**
     * A single object serves both listener interfaces, so one registration in each place is
     * enough. The write, data and bond callbacks have empty bodies.
     */
    public class BWDLAdapterEventListener implements BWDLAdapterListener, P2pAdapterListener {
        private BWDLAdapterEventListener() {}

        @Override
        public void onWriteComplete(int state) {
        }

        @Override
        public void onDataReceived(byte[] receivedBytes) {
        }

        @Override
        public void onConnectionStateChanged(BWDLDevice device, int state) {
            sendMessageWithParam(1, state, 0, device);
        }

        @Override
        public void onBondStateChanged(BWDLDevice device, int state) {

        }

        public void onConnected(BWDLAdapter adapter) {

        }

        public void onConnectTimeOut(BWDLAdapter adapter) {

        }

        public void onDisconnected(BWDLAdapter adapter) {

        }

        @Override
        public void onP2pGroupAvailable(WifiP2pGroup group) {
            // The group travels as obj, and case 3 turns it into a device.
            sendMessageWithParam(3, 0, 0, group);
        }

        @Override
        public void onP2pGroupIpAvailable(InetAddress groupOwnerAddress) {
            sendMessageWithParam(2, 0, 0, groupOwnerAddress);
        }
    }
}
