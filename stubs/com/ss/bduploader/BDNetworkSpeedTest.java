// Stand-in for the BD uploader SDK's network speed test (com.ss.bduploader): keeps its settings.
package com.ss.bduploader;

public class BDNetworkSpeedTest extends BDUploadSettings {
}
