/*
 * Assembles the byte frame for each BWDL command by filling a
 * BWDLDataStructure.BWDLCommandStructure with the fixed property value -1216, a protocol type, the
 * given CID and a command type, then calling its buildCmd. The two channel-config builders first
 * pack a status code followed by the UTF-8 bytes of a message into the payload, while the other
 * builders take a ready payload. Every builder holds the shared mLock while it works and returns
 * null when buildCmd throws.
 */
package com.sdk.bwdl.StateMachine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * BWDL命令构建器
 * 报文格式：属性标识|协议类型|CID|命令类型|数据
 */
public class BWDLCommandBuilder {
    /**
     * Shared monitor for every builder in this class, so at most one frame is being assembled at a
     * time across threads.
     */
    public static final Object mLock = new Object();

    /**
     * 构建CHANNEL_CONFIG_REQ命令，数据为状态码加自定义字符串
     */
    public static byte[] buildChannelConfigReq(short peerCtlID, String msgString, int errorStatusCode) {
        synchronized (mLock) {
            // Stays empty if writing the payload fails, so a frame with a header and no data is
            // still built and returned.
            byte[] data = new byte[0];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                // 失败状态码
                stream.write(LinkTypeUtil.toBytes(errorStatusCode));
                // 字符串
                stream.write(msgString.getBytes("UTF-8"));
                data = stream.toByteArray();
            } catch (IOException e) {
                DataLinkLog.log("BWDLCommandBuilder", "IOException:" + e.getMessage());
            }


            // Protocol type 1 is what BWDLEventAnalyzer.isBWDLInnerEvent checks for, and command
            // type 21 is CHANNEL_CONFIG_REQ.
            BWDLDataStructure.BWDLCommandStructure cmd = new BWDLDataStructure.BWDLCommandStructure((short) -1216, (byte) 1, peerCtlID, (byte) 21, data);
            try {
                return cmd.buildCmd();

            } catch (IOException e) {
                DataLinkLog.log("BWDLCommandBuilder", "IOException:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * 构建CHANNEL_CONFIG_RESP命令
     */
    public static byte[] buildChannelConfigResp(short peerCtlID, String msgString, int errorStatusCode) {
        synchronized (mLock) {
            byte[] data = new byte[0];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                // 失败状态码
                stream.write(LinkTypeUtil.toBytes(errorStatusCode));
                // 字符串
                stream.write(msgString.getBytes("UTF-8"));
                data = stream.toByteArray();
            } catch (IOException e) {
                DataLinkLog.log("BWDLCommandBuilder", "IOException:" + e.getMessage());
            }


            // Same layout as buildChannelConfigReq but with command type 22, CHANNEL_CONFIG_RESP.
            BWDLDataStructure.BWDLCommandStructure cmd = new BWDLDataStructure.BWDLCommandStructure((short) -1216, (byte) 1, peerCtlID, (byte) 22, data);
            try {
                return cmd.buildCmd();

            } catch (IOException e) {
                DataLinkLog.log("BWDLCommandBuilder", "IOException:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Wraps caller data with protocol type 2 and command type 80, so isBWDLInnerEvent returns
     * false for the resulting frame.
     */
    public static byte[] buildCustomizedWriteCmd(short ControlLinkID, byte[] data) {
        synchronized (mLock) {
            BWDLDataStructure.BWDLCommandStructure cmd = new BWDLDataStructure.BWDLCommandStructure((short) -1216, (byte) 2, ControlLinkID, (byte) 80, data);
            try {
                return cmd.buildCmd();
            } catch (IOException e) {
                DataLinkLog.log("BWDLCommandBuilder", "IOException:" + e.getMessage());
                return null;
            }
        }
    }

    // 创建DATA_LINK_REQ命令
    public static byte[] buildDataLinkReq(byte[] data, short cid) {
        synchronized (mLock) {
            // Command type 19, DATA_LINK_REQ; on receipt the payload is parsed with
            // BWDLEventAnalyzer.getLinkType and getDataLinkParam, so data should have the
            // DataLinkParamStructure.buildData layout.
            BWDLDataStructure.BWDLCommandStructure cmd = new BWDLDataStructure.BWDLCommandStructure((short) -1216, (byte) 1, cid, (byte) 19, data);
            try {
                return cmd.buildCmd();
            } catch (IOException e) {
                DataLinkLog.log("BWDLCommandBuilder", "IOException:" + e.getMessage());
                return null;
            }
        }
    }


    // 创建DATA_LINK_RESP命令
    public static byte[] buildDataLinkResp(byte[] data, short cid) {
        synchronized (mLock) {
            // Command type 20, DATA_LINK_RESP; the receiver reads link types from the payload and
            // takes the frame's last byte as an error code.
            BWDLDataStructure.BWDLCommandStructure cmd = new BWDLDataStructure.BWDLCommandStructure((short) -1216, (byte) 1, cid, (byte) 20, data);
            try {
                return cmd.buildCmd();
            } catch (IOException e) {
                DataLinkLog.log("BWDLCommandBuilder", "IOException:" + e.getMessage());
                return null;
            }
        }
    }

    // 创建DEVICE_CAPABILITIES命令
    public static byte[] buildDataLinkExchangeInfoCmd(short cid, byte[] data) {
        synchronized (mLock) {
            // Command type 23, DEVICE_CAPABILITIES; the receiver stores the whole payload as the
            // peer's P2P channel data.
            BWDLDataStructure.BWDLCommandStructure cmd = new BWDLDataStructure.BWDLCommandStructure((short) -1216, (byte) 1, cid, (byte) 23, data);
            try {
                return cmd.buildCmd();
            } catch (IOException e) {
                DataLinkLog.log("BWDLCommandBuilder", "IOException:" + e.getMessage());
                return null;
            }
        }
    }


}
