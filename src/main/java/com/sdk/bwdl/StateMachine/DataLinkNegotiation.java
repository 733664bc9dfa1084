/*
 * Builds and answers data-link negotiation commands that travel over the control link. As
 * initiator, sendDataLinkReq serializes the requested link types plus P2P group bytes. When no
 * group exists yet, it starts group creation from the peer's capability data and returns false, so
 * the request has to be sent again later. As responder, handleDataLinkReq decodes the link types,
 * sends a response carrying the ruling, and for P2P stores a P2P device on the link property and
 * posts 1124 to its state machine.
 */
package com.sdk.bwdl.StateMachine;


import android.content.Context;

import com.sdk.bwdl.BWDLDevice;

import java.io.IOException;

/**
 *
 * 进行数据链路层的协商
 *
 */
public class DataLinkNegotiation {
    /**
     * Assigned only inside sendDataLinkReq, from the factory for the peer's identifier.
     */
    public BWDLAdapterFactory mBWDLAdapter;
    public ControlLinkSM mControlLinkSM;
    public ControlLinkProperty mControlLinkProperty;

    public Context mContext;
    public BWDLCommandBuilder mBWDLCommandBuilder;

    public DataLinkNegotiation(Context context, ControlLinkProperty controlLinkProperty) {
        mControlLinkProperty = controlLinkProperty;
        mControlLinkSM = mControlLinkProperty.getControlLinkSM();
        mContext = context;

        mBWDLCommandBuilder = new BWDLCommandBuilder();
    }

    /**
     * The result is 1 for every input, so handleDataLinkReq always goes on to select a link type.
     */
    private byte linkReqRuling(LinkType[] linkTypes, byte[] extra) {
        for (LinkType linkType : linkTypes) {
            switch (linkType) {
                case P2P:
                    break;
            }
        }
        return 1;
    }

    public void handleDataLinkReq(byte[] linkReq, byte[] extra) {
        DataLinkLog.d("DataLinkNegotiation", "handleDataLinkReq");
        LinkType[] linkTypes = BWDLDataStructure.DataLinkParamStructure.ByteToLinkType(linkReq);
        byte ruling = linkReqRuling(linkTypes, extra);
        // The response is queued before any local setup and echoes the original request bytes
        // together with the ruling.
        sendDataLinkResp(linkReq, ruling);
        if (ruling == 1) {
            LinkType linkType = LinkTypeUtil.selectLinkType(linkTypes);
            if (linkType == LinkType.P2P) {
                // The request's extra bytes are decoded into a WifiP2pConfig, which the new P2P
                // device carries.
                BWDLDevice bwdlDevice = new BWDLDevice(ChannelType.P2P,
                        P2pConfigUtil.toWifiP2pConfig(extra));
                mControlLinkProperty.setDataLinkDevice(bwdlDevice);
                BWDLStateMachine stateMachine = mControlLinkProperty.getStateMachine();
                // Without a state machine the device is still stored, but nothing is notified.
                if (stateMachine != null) {
                    stateMachine.sendMessage(1124, 0, 0, bwdlDevice);
                }
            }
        }
    }

    public void handleDataLinkResp(byte[] linkReq, byte ruling) {
        DataLinkLog.d("DataLinkNegotiation", "handleDataLinkResp");
        LinkType[] linkTypes = BWDLDataStructure.DataLinkParamStructure.ByteToLinkType(linkReq);
    }

    /**
     * 向另一端发起数据链路层协商
     * @param linkTypes 所要发送的链路类型集合
     * @return P2P组信息缺失时返回false，否则返回提交请求命令的结果
     */
    public boolean sendDataLinkReq(LinkType[] linkTypes) {
        // linkReqData stays empty unless the build below succeeds, and extra stays empty when no
        // P2P type is requested.
        byte[] linkReqData = new byte[0];
        byte[] extra = new byte[0];

        for (LinkType linkType : linkTypes) {
            switch (linkType) {
                case P2P:
                    mBWDLAdapter = BWDLAdapterFactory.getInstance(mContext,
                            mControlLinkProperty.getDeviceInfo().identifier);
                    if (mBWDLAdapter.p2pState.p2pGroupInfo == null) {
                        DataLinkLog.d("DataLinkNegotiation", "p2pGroupInfo is null");
                        byte[] wifiCapData = mControlLinkProperty.getCapabilityData(ChannelType.P2P);
                        if (wifiCapData != null) {
                            // 根据对端的wifi能力创建P2P组
                            WifiCapabilities wifiCapabilities = P2pConfigUtil.toWifiCapabilities(wifiCapData);
                            P2pConnectionState p2pState = mBWDLAdapter.p2pState;
                            // The attempt counter is reset to 0 and the peer's capabilities are
                            // stored on the shared P2P state before group creation starts.
                            p2pState.attemptCount = 0;
                            p2pState.wifiCapabilities = wifiCapabilities;
                            p2pState.createP2pGroup(wifiCapabilities);
                            // Returns false even though group creation has started; the request is
                            // not sent on this call.
                            return false;
                        } else {
                            DataLinkLog.d("DataLinkNegotiation", "wifiCapabilities is null");
                            return false;
                        }
                    } else {
                        // The group info is serialized into the extra field of the request.
                        extra = P2pConfigUtil.toBytes(mBWDLAdapter.p2pState.p2pGroupInfo).clone();
                    }
                    break;
            }
        }

        BWDLDataStructure.DataLinkParamStructure dataLinkParam =
                new BWDLDataStructure.DataLinkParamStructure(linkTypes, extra);
        short revisedCID = mControlLinkProperty.getCID();
        try {
            linkReqData = BWDLCommandBuilder.buildDataLinkReq(dataLinkParam.buildData(), revisedCID);
        } catch (IOException e) {
            DataLinkLog.d("DataLinkNegotiation", "IOException:" + e.getMessage());
        }
        // Code 5 is the control link's command code, and the boolean comes straight from
        // controlLink.sendMessage.
        return mControlLinkProperty.controlLink.sendMessage(
                5, 0,
                0, linkReqData);
    }

    public void sendDataLinkResp(byte[] linkReq, byte ruling) {
        byte[] dataLinkResp = new byte[0];

        // The ruling byte fills the extra slot of the parameter structure.
        byte[] ruleByte = {ruling};

        BWDLDataStructure.DataLinkParamStructure dataLinkParam =
                new BWDLDataStructure.DataLinkParamStructure(linkReq, ruleByte);
        try {
            dataLinkResp = BWDLCommandBuilder.buildDataLinkResp(dataLinkParam.buildData(), mControlLinkProperty.getCID());
        } catch (IOException e) {
            DataLinkLog.d("DataLinkNegotiation", "IOException:" + e.getMessage());
        }
        // The response is posted as code 5 straight onto the control-link handler, so it joins the
        // same serialized command queue as other commands.
        mControlLinkSM.mControlLinkHandler.sendMessageWithParam(5, 0, 0, dataLinkResp);
    }
}
