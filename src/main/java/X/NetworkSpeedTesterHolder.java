/*
 * Holds the speed tester in a public field that is null until assigned.
 */
package X;

import com.ss.bduploader.BDNetworkSpeedTest;

/**
 * The BD uploader SDK's network speed test, as the creation tools hold it.
 */
public class NetworkSpeedTesterHolder implements UploadNetworkSpeedTester {
    public BDNetworkSpeedTest tester;
}
