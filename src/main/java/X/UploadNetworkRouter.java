package X;

/**
 * A network router made for an upload auth key.
 */
public interface UploadNetworkRouter {
}
