/*
 * Mutable record of keys, a size limit, the original URLs, resolution, decryption and DRM strings,
 * file path, two flags, a URL expiry time and a task scene.
 */
package app.core;

import java.util.Arrays;

public final class ProxyUrlItem {
    public String key;
    public String rawKey;
    public long limitSize;
    public String[] originalUrls;
    public Resolution resolution;
    public String decryptionKey;
    public PlayerResultInfo info;
    public String filePath;
    public String extraInfo;
    public boolean forceLs;
    public boolean isM3u;
    public String drmToken;
    public long urlExpireTime;
    public int taskScene;

    @Override
    public String toString() {
        // Prints every field, with string fields in single quotes and originalUrls expanded by
        // Arrays.toString, so null fields show as null. The decryption key and DRM token appear in
        // plain text.
        return "MDLProxyUrlItem{" + "key='" + key + '\'' + ", rawKey='" + rawKey + '\'' + ", limitSize=" + limitSize + ", originalUrls=" + Arrays.toString(originalUrls) + ", resolution=" + resolution + ", decryptionKey='" + decryptionKey + '\'' + ", info=" + info + ", filePath='" + filePath + '\'' + ", extraInfo='" + extraInfo + '\'' + ", forceLs=" + forceLs + ", isM3u=" + isM3u + ", drmToken='" + drmToken + '\'' + ", urlExpireTime=" + urlExpireTime + ", taskScene=" + taskScene + '}';
    }
}
