/*
 * Parses incoming BWDL frames and routes them by command type. processBWDLEvent rejects frames
 * under 6 bytes and reads the command type at offset 5. Channel-config requests and responses go
 * to the state machine's channel configuration. Data-link requests and responses go to a new
 * DataLinkNegotiation for the control link matching the frame's CID, and device capabilities are
 * stored in that link's channel data. The static helpers pull fields from fixed header offsets or
 * from the data-link parameter block.
 */
package com.sdk.bwdl.StateMachine;

import X.ControlLink;

import android.content.Context;

import com.sdk.bwdl.BWDLDevice;

/**
 * 事件解析器，解析BWDL事件
 * <p>
 * 总共有5个事件
 * <p>
 * DATA_LINK_REQ = 0x13; DATA_LINK_RESP = 0x14; CHANNEL_CONFIG_REQ = 0x15; CHANNEL_CONFIG_RESP = 0x16; DEVICE_CAPABILITIES = 0x17;
 */
public class BWDLEventAnalyzer {
    public Context mContext;
    public ControlLinkSM mControlLinkSM;

    public BWDLEventAnalyzer(Context context, ControlLinkSM controlLinkSM) {
        this.mControlLinkSM = controlLinkSM;
        this.mContext = context;
    }

    /**
     * Byte 2 is the protocol type, and only frames built with protocol type 1 count as inner
     * events, so output of buildCustomizedWriteCmd (type 2) does not.
     */
    public static boolean isBWDLInnerEvent(byte[] msg) {
        return (msg != null && msg.length > 2 && msg[2] == 1);
    }

    public static String transformByteToString(byte cmd) {
        switch (cmd) {
            case 21:
                return "CHANNEL_CONFIG_REQ";
            case 22:
                return "CHANNEL_CONFIG_RESP";
            case 19:
                return "DATA_LINK_REQ";
            case 20:
                return "DATA_LINK_RESP";
            case 23:
                return "DEVICE_CAPABILITIES";
        }
        return "Unknown";
    }

    /**
     * 获得命令类型
     */
    public static byte getCommandType(byte[] msg) {
        //0~1:属性标识，2:协议类型，3~4:CID，5:命令类型，6~:数据
        return msg[5];
    }


    /**
     * 在本地设备查找一个控制链路，如果没有此控制链路返回null
     */
    public ControlLinkProperty findControlLinkByCID(short cid) {
        ControlLinkProperty controlLinkProperty = null;

        // CID 0 returns null without searching; otherwise the first control link whose own mCid
        // equals cid wins.
        if (cid == 0) {
            return null;
        }

        for (ControlLink controlLink : mControlLinkSM.mControlLinkList) {
            if (controlLink.mPropertyConfig.mCid == cid) {
                controlLinkProperty = controlLink.mPropertyConfig;
                break;
            }
        }
        return controlLinkProperty;
    }

    /**
     * 按对端CID在本地设备查找一个控制链路，如果没有此控制链路返回null
     */
    public ControlLinkProperty findControlLinkByPeerCID(short peerCID) {
        ControlLinkProperty controlLinkProperty = null;

        if (peerCID == 0) {
            return null;
        }

        for (ControlLink controlLink : mControlLinkSM.mControlLinkList) {
            if (controlLink.mPropertyConfig.getPeerCid() == peerCID) {
                controlLinkProperty = controlLink.mPropertyConfig;
                break;
            }
        }
        return controlLinkProperty;
    }

    /**
     * 获得CID，所有事件中都有，即为每个控制链路分的16bit唯一标识
     */
    public static short getCID(byte[] msg) {
        short cid = 0;

        byte[] data = new byte[2];
        // Bytes 3 and 4 hold the CID; a frame shorter than 5 bytes throws
        // ArrayIndexOutOfBoundsException here.
        System.arraycopy(msg, 3, data, 0, 2);
        cid = LinkTypeUtil.toShort(data);

        return cid;
    }

    /**
     * 获得链路类型列表
     */
    public static byte[] getLinkType(byte[] msg) {
        if (msg == null || msg.length < 2) {
            return new byte[0];
        }
        // msg is the payload from getMetadata: byte 0 is the link-type marker, byte 1 the count,
        // and the codes follow; a count larger than the remaining bytes gives an empty array.
        int length = msg[1] & 0xFF;
        if (length > msg.length - 2) {
            return new byte[0];
        }

        byte[] linkType = new byte[length];
        System.arraycopy(msg, 2, linkType, 0, linkType.length);
        return linkType;
    }

    /**
     * 获得数据传输参数值
     */
    public static byte[] getDataLinkParam(byte[] msg) {
        if (msg == null || msg.length < 2) {
            return new byte[0];
        }
        int length = msg[1] & 0xFF;
        // The two-byte parameter length follows the marker, the count, the codes and the second
        // marker, at offset 3 + length; for example, with 2 link codes it is read from offsets 5
        // and 6.
        if (3 + length + 2 > msg.length) {
            return new byte[0];
        }

        byte[] data = new byte[2];
        System.arraycopy(msg, 3 + length, data, 0, 2);

        int paramLength = LinkTypeUtil.toShort(data) & 0xFFFF;
        if (paramLength > msg.length - 5 - length) {
            return new byte[0];
        }

        byte[] dataLinkParam = new byte[paramLength];
        // Parameters are copied from the end of msg rather than from offset 5 + length, which is
        // the same place only when nothing follows them; for a 10-byte payload with a 3-byte
        // parameter, copying starts at 7.
        System.arraycopy(msg, msg.length - paramLength, dataLinkParam, 0, paramLength);
        return dataLinkParam;
    }

    /**
     * 获得消息结构中的m_metaData部分
     */
    public static byte[] getMetadata(byte[] msg) {
        if (msg == null || msg.length < 6) {
            return new byte[0];
        }
        // A frame of exactly 6 bytes gives an empty payload.
        byte[] metaData = new byte[msg.length - 6];
        System.arraycopy(msg, 6, metaData, 0, metaData.length);
        return metaData;
    }

    public void processBWDLEvent(byte[] cmd, ControlLinkSM csm, BWDLDevice bwdlDevice) {
        if (cmd == null || cmd.length < 6) {
            DataLinkLog.log("BWDLEventAnalyzer", "invalid event length");
            return;
        }
        byte commandType = getCommandType(cmd);

        DataLinkLog.log("BWDLEventAnalyzer", "CurrentState:" + csm.mCurrentState + ", receive event:" + transformByteToString(commandType));

        switch (commandType) {
            case 21:
                mControlLinkSM.mChannelConfiguration.handleChannelConfigReq(cmd, csm, bwdlDevice);
                break;
            case 22:
                mControlLinkSM.mChannelConfiguration.handleChannelConfigResp(cmd, csm, bwdlDevice);
                break;
            case 19:
                // The sender writes its peer's CID into the frame, which is this side's own CID,
                // so the lookup uses findControlLinkByCID; a null result is passed to
                // DataLinkNegotiation unchanged.
                byte[] linkTypeReq = getLinkType(getMetadata(cmd));
                byte[] dataLinkParamReq = getDataLinkParam(getMetadata(cmd));
                ControlLinkProperty controlLinkProReq = findControlLinkByCID(getCID(cmd));
                new DataLinkNegotiation(mContext, controlLinkProReq).handleDataLinkReq(linkTypeReq, dataLinkParamReq);
                break;
            case 20:
                // DATA_LINK_RESP carries its error code in the frame's last byte.
                byte errorCode = cmd[cmd.length - 1];
                byte[] data = getLinkType(getMetadata(cmd));
                ControlLinkProperty controlLinkProResp = findControlLinkByCID(getCID(cmd));
                new DataLinkNegotiation(mContext, controlLinkProResp).handleDataLinkResp(data, errorCode);
                break;
            case 23:
                // 保存对端的P2P能力数据
                ControlLinkProperty controlLinkPro = findControlLinkByCID(getCID(cmd));
                // A capabilities frame for an unknown CID is dropped without storing anything or
                // sending message 107.
                if (controlLinkPro == null) {
                    break;
                }
                byte[] metadata = getMetadata(cmd);
                // mChannelDataLock guards mChannelData while the peer's payload is stored under
                // the P2P channel type.
                synchronized (controlLinkPro.mChannelDataLock) {
                    controlLinkPro.mChannelData.put(ChannelType.P2P, metadata);
                }
                mControlLinkSM.sendMessage(107);
                break;
        }
    }

}
