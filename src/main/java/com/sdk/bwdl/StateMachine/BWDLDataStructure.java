/*
 * Defines two frame layouts and serializes them to bytes. BWDLCommandStructure writes a header of
 * property value, protocol type, CID and command type, followed by the payload; BWDLEventAnalyzer
 * reads received frames back at those same offsets. DataLinkParamStructure builds the payload used
 * for data-link requests: marker 1, a one-byte count and the link-type codes, then marker 2, a
 * two-byte length and the parameter bytes.
 */
package com.sdk.bwdl.StateMachine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 自定义协议数据结构
 */
public class BWDLDataStructure {

    /**
     * BWDL命令结构类 报文格式：属性标识(2个字节)|协议类型(1个字节)|CID(2个字节)|命令类型(1个字节)|数据(N个字节)
     */
    public static class BWDLCommandStructure {
        public short mPropertyType; // 属性标识：2个字节
        public byte mProcedureType; // 协议类型：1个字节
        public short mCID; // CID：2个字节
        public byte mCommandType; // 命令类型：1个字节
        public byte[] mData; // 数据：N个字节

        public BWDLCommandStructure(short propertyType, byte procedureType, short cid, byte commandType, byte[] data) {
            this.mPropertyType = propertyType;
            this.mProcedureType = procedureType;
            this.mCID = cid;
            this.mCommandType = commandType;
            this.mData = data;
        }

        /**
         * 封装BWDL命令
         *
         * @exception IOException
         */
        public byte[] buildCmd() throws IOException {
            // Each write(byte) call keeps only the low eight bits, so each single-byte field takes
            // one byte; mData goes last with no length prefix, so the receiver treats everything
            // from offset 6 onward as payload.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // 属性标识：2
            stream.write(LinkTypeUtil.toBytes(mPropertyType));
            // 协议类型：1
            stream.write(mProcedureType);
            // CID：2
            stream.write(LinkTypeUtil.toBytes(mCID));
            // 命令类型：1
            stream.write(mCommandType);
            // 数据：N
            stream.write(mData);

            return stream.toByteArray();
        }

    }

    /**
     * 数据传输参数结构类 报文格式：数据传输类型开始字节(1个字节)|数据传输类型长度(1个字节)|数据传输类型(M个字节)|数据传输参数开始标识(1个字节)|数据传输参数长度(2个字节)|
     * 数据传输具体的参数值(N个字节)
     */
    public static class DataLinkParamStructure {
        public byte mLinkType; // 链路类型开始标识
        public byte mLength; //mLinkTypeData的长度
        public byte[] mLinkTypeData; // 写传输链路可用性列表

        public byte mLinkParam; // 参数开始标识
        public short mParamLength; //mParam的长度
        public byte[] mParam; // 写具体的参数值

        public DataLinkParamStructure(byte[] data, byte[] param) {
            this.mLinkType = 1;
            // Cast to a byte and read back with & 0xFF, so the count round-trips only for up to
            // 255 link types; 300 would be stored as 44.
            this.mLength = (byte) data.length;
            this.mLinkTypeData = data;

            this.mLinkParam = 2;
            // Read back with & 0xFFFF, so parameter blocks of up to 65535 bytes round-trip.
            this.mParamLength = (short) param.length;
            this.mParam = param;
        }

        public DataLinkParamStructure(LinkType[] linkTypes, byte[] param) {
            byte[] data = new byte[linkTypes.length];

            int i = 0;
            for (LinkType linkType : linkTypes) {
                // Each LinkType becomes its wire code through LinkTypeToByte: P2P 16, Socket 17,
                // SocketChannel 19, anything else 0.
                data[i++] = LinkTypeToByte(linkType);
            }

            this.mLinkType = 1;
            this.mLength = (byte) data.length;
            this.mLinkTypeData = data;

            this.mLinkParam = 2;
            this.mParamLength = (short) param.length;
            this.mParam = param;
        }

        public static LinkType[] ByteToLinkType(byte[] data) {
            // The result has one slot per input byte, but only recognised codes fill a slot, so
            // unknown codes leave null entries at the end: {16, 5} yields {P2P, null}.
            LinkType[] linkTypes = new LinkType[data.length];

            int i = 0;
            for (byte datum : data) {
                switch (datum) {
                    case 17:
                        linkTypes[i++] = LinkType.Socket;
                        break;
                    case 16:
                        linkTypes[i++] = LinkType.P2P;
                        break;
                    case 19:
                        linkTypes[i++] = LinkType.SocketChannel;
                        break;
                }
            }
            return linkTypes;
        }

        public byte LinkTypeToByte(LinkType linkType) {
            switch (linkType) {
                case P2P:
                    return 16;
                case Socket:
                    return 17;
                case SocketChannel:
                    return 19;
                default:
                    return 0;
            }
        }

        /**
         * 封装DataLinkParam
         *
         * @exception IOException
         */
        public byte[] buildData() throws IOException {
            // Example: link codes {16, 17} and a 3-byte parameter give 1, 2, 16, 17, 2, two length
            // bytes and then the 3 parameter bytes, 10 bytes in all, which is the layout
            // getLinkType and getDataLinkParam parse.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // 链路类型
            stream.write(mLinkType);
            // Length
            stream.write(mLength);
            // Data
            stream.write(mLinkTypeData);
            // 参数类型
            stream.write(mLinkParam);
            // Length
            stream.write(LinkTypeUtil.toBytes(mParamLength));
            // 具体参数值
            stream.write(mParam);
            return stream.toByteArray();
        }
    }
}
