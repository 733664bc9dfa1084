/*
 * Serializable record describing a barrage mask file. The id, URL and head length are fixed at
 * construction, while hash, size and bitrate stay mutable for later assignment; toString lists the
 * fields for logging.
 */
package app.core;

import java.io.Serializable;

public final class BarrageMaskInfo implements Serializable {
    /**
     * 文件id
     */
    public final String fileId;
    public final String barrageMaskUrl;
    public final int headLen;
    /**
     * 文件hash
     */
    public String fileHash;
    /**
     * 弹幕遮罩文件的文件大小
     */
    public int fileSize;
    public int bitrate;



    /**
     * Only the three final fields are set here; fileHash stays null and fileSize and bitrate stay
     * 0 until a caller assigns them.
     */
    public BarrageMaskInfo(String fileId, String barrageMaskUrl, int headLen) {
        this.fileId = fileId;
        this.barrageMaskUrl = barrageMaskUrl;
        this.headLen = headLen;
    }

    @Override
    public final String toString() {
        return "BarrageMaskInfo{" +
                "fileId='" + fileId + '\'' +
                ", fileHash='" + fileHash + '\'' +
                ", barrageMaskUrl='" + barrageMaskUrl + '\'' +
                ", version='null'" +
                ", fileSize=" + fileSize +
                ", headLen=" + headLen +
                ", bitrate=" + bitrate +
                '}';
    }
}
