/*
 * Stateless static helpers. toBytes writes the high byte first and toShort reads two bytes back
 * the same way, so toShort(toBytes(s)) returns s.
 */
package com.sdk.bwdl.StateMachine;

/**
 * Wire helpers for BWDL messages: big-endian shorts and ints, and the link type both sides settle on.
 */
public final class LinkTypeUtil {
    private LinkTypeUtil() {
    }

    public static byte[] toBytes(short value) {
        // Example: 0x1234 gives {0x12, 0x34}, and -2 gives {0xFF, 0xFE}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static short toShort(byte[] data) {
        // Masking with 0xFF stops sign extension: {0xFF, 0xFE} gives 0xFFFE, which the cast makes
        // -2. Bytes past the second are ignored, and an array shorter than two throws.
        return (short) (((data[0] & 0xFF) << 8) | (data[1] & 0xFF));
    }

    /**
     * The first offered type in LinkType order (P2P, Socket, SocketChannel); null when none is offered.
     */
    public static LinkType selectLinkType(LinkType[] offered) {
        for (LinkType preferred : LinkType.values()) {
            // Example: offered [SocketChannel, P2P] returns P2P, and an empty array returns null.
            for (LinkType type : offered) {
                if (type == preferred) {
                    return type;
                }
            }
        }
        return null;
    }
}
