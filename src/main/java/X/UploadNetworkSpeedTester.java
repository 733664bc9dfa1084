package X;

/**
 * A network speed tester made for an upload auth key.
 */
public interface UploadNetworkSpeedTester {
}
