/*
 * Describes one bitrate variant of a video: its quality and bitrate types, URI and key, main,
 * backup and listed URLs, access key, size and gear name.
 */
package app.core;

import java.util.List;

public interface VideoBitrateInfo {
    int getQualityType();

    String getUri();

    String getKey();

    int getBitrateType();

    String getMainUrl();

    String getBackupUrl();

    List<String> getUrlList();

    String getAccessKey();

    int getBitRate();

    void getWidth();

    void getHeight();

    long getSize();

    String getGearName();
}
