package X;

/**
 * A BWDL control link: the connection to a peer device over which data links are negotiated (ControlLinkCallback
 * reports its events).
 */
public class ControlLink {
}
