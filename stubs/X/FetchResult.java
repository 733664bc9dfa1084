// Stand-in for ByteDance Forest's fetch result (not published): whether the resource was got, from where (source,
// originSource), whether from a cache, its content source and file path, extra data and its version.
package X;

public class FetchResult {
    public boolean success;
    public boolean cached;
    public String source;
    public String originSource;
    public String filePath;
    public Object extra;
    public final Detail detail = new Detail();
    private ResourceSource resourceSource;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSource(ResourceSource source) {
        this.resourceSource = source;
    }

    /** The content when it is held in memory, else null (a file source is read through filePath). */
    public byte[] getBytes() {
        return resourceSource instanceof ByteArraySource ? ((ByteArraySource) resourceSource).bytes : null;
    }

    /** The resource's version details. */
    public static final class Detail {
        public long version;
    }
}
