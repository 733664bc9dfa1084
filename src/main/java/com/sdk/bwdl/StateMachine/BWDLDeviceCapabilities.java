/*
 * Sends this device's Wi-Fi capabilities to the peer of one control link. The constructor takes
 * the state machine from the given ControlLinkProperty and creates an adapter from its device
 * info. exchangeDeviceCapabilities reads the capabilities from that adapter, encodes them with
 * P2pConfigUtil, wraps them as a DEVICE_CAPABILITIES frame and hands the frame to the state
 * machine's handler as message 5.
 */
package com.sdk.bwdl.StateMachine;


import android.content.Context;

/**
 * 设备能力交换管理
 */
public class BWDLDeviceCapabilities {
    public BWDLCommandBuilder mBWDLCommandBuilder;
    public Context mContext;
    public BWDLAdapterFactory mP2pAdapter;
    public ControlLinkSM mControlLinkSM;
    public ControlLinkProperty mControlLinkProperty;

    // 设备能力交换管理
    public BWDLDeviceCapabilities(Context context, ControlLinkProperty controlLinkProperty) {
        this.mControlLinkProperty = controlLinkProperty;
        this.mControlLinkSM = mControlLinkProperty.getControlLinkSM();
        this.mContext = context;

        this.mBWDLCommandBuilder = new BWDLCommandBuilder();

        mP2pAdapter = BWDLAdapterFactory.create(mContext, mControlLinkProperty.getPropertyConfig().mDeviceInfo);
    }

    /**
     * 获取本机Wi-Fi能力并封装为DEVICE_CAPABILITIES命令
     */
    private byte[] obtainWifiCapabilities() {
        DataLinkLog.log("BWDLDeviceCapabilities", "obtainWifiCapabilities");
        WifiCapabilities capabilities = mP2pAdapter.mAdapter.getCapabilities();

        byte[] encodedCapabilities = P2pConfigUtil.encode(capabilities);
        // The frame carries the peer's CID, which the receiving side matches against its own mCid
        // in BWDLEventAnalyzer.findControlLinkByCID.
        byte[] cmd = BWDLCommandBuilder.buildDataLinkExchangeInfoCmd(mControlLinkProperty.getPeerCid(), encodedCapabilities);
        return cmd;
    }


    /**
     * 模块执行启动可靠连接能力交换操作
     */
    public void exchangeDeviceCapabilities() {
        byte[] cmd = obtainWifiCapabilities();
        mControlLinkSM.mControlLinkHandler.sendMessageWithParam(5, 0, 0, cmd);
    }


}
