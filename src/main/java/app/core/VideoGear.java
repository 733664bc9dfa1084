/*
 * Describes one video rendition: name, bit rate, URLs with key and checksum, dimensions, size,
 * frame rate, codec flag and HDR details.
 */
package app.core;

import java.util.List;

public interface VideoGear {

    String getGearName();

    int getBitRate();

    String getUrlKey();

    String getChecksum();

    List<String> urlList();

    int getVideoWidth();

    int getVideoHeight();

    int getSize();

    long getFps();

    int isBytevc1();

    int getHdrBit();

    int getHdrType();

    int getQualityType();
}
