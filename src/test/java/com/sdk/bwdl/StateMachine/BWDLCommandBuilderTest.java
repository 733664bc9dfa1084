/*
 * Checks the byte layout of two BWDL commands against fixed arrays, and how link type bytes are
 * read back into LinkType values.
 */
package com.sdk.bwdl.StateMachine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BWDLCommandBuilderTest {
    @Test
    public void channelConfigReqCarriesHeaderStatusAndText() {
        // The whole command is compared byte for byte, so any change to the header, the field
        // order or a field width breaks this test.
        byte[] cmd = BWDLCommandBuilder.buildChannelConfigReq((short) 0x0102, "ok", 7);
        assertArrayEquals(new byte[]{(byte) 0xFB, 0x40, 1, 1, 2, 21, 0, 0, 0, 7, 'o', 'k'}, cmd);
    }

    @Test
    public void linkTypesRoundTripAndUnknownBytesAreSkipped() throws Exception {
        BWDLDataStructure.DataLinkParamStructure param = new BWDLDataStructure.DataLinkParamStructure(
                new LinkType[]{LinkType.SocketChannel, LinkType.P2P}, new byte[]{9});
        assertArrayEquals(new byte[]{1, 2, 19, 16, 2, 0, 1, 9}, param.buildData());
        // Reading maps each byte to a link type, and a byte with no matching type yields null
        // instead of an error.
        LinkType[] read = BWDLDataStructure.DataLinkParamStructure.ByteToLinkType(new byte[]{16, 0, 17});
        assertArrayEquals(new LinkType[]{LinkType.P2P, LinkType.Socket, null}, read);
        // selectLinkType picks P2P from a list that also holds Socket and a null entry, so null
        // entries don't stop the selection.
        assertEquals(LinkType.P2P, LinkTypeUtil.selectLinkType(read));
    }
}
