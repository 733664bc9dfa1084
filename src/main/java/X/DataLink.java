package X;

/**
 * A BWDL data link: the transport (P2P or socket, com.sdk.bwdl.StateMachine.LinkType) data is sent over once a
 * control link has set it up (DataLinkCallback reports its events).
 */
public class DataLink {
}
