/*
 * Serializable class with no fields; its toString always returns the same fixed text, listing
 * bitrate details such as urls, format, width, bitrate and fps, with every text field shown as
 * null and every number as 0.
 */
package app.core;

import java.io.Serializable;

public final class AudioBitrateMeta implements Serializable {

    @Override
    public final String toString() {
        return "SimAudioBitrateMeta{urlList=" + "null" + ", encodedType='" + "null" + '\'' + ", mediaType='" + "null" + '\'' + ", logoType='" + "null" + '\'' + ", definition='" + "null" + '\'' + ", quality='" + "null" + '\'' + ", qualityDesc='" + "null" + '\'' + ", format='" + "null" + '\'' + ", width=" + 0 + ", Height=" + 0 + ", bitrate=" + 0 + ", codecType='" + "null" + '\'' + ", size=" + 0 + ", fps=" + 0 + ", fileId='" + "null" + '\'' + ", fileHash='" + "null" + '\'' + ", subInfo='" + "null" + '\'' + '}';
    }
}
