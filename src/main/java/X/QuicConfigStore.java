/*
 * One shared instance holds the config string, which is volatile, so a value written on one thread
 * is seen by later getConfig calls on other threads.
 */
package X;

/**
 * The QUIC transport config (JSON) the video uploader adds the auth key's host to. No setting of
 * the app names it, so it is empty until the host sets it.
 */
public final class QuicConfigStore {
    public static final QuicConfigStore INSTANCE = new QuicConfigStore();

    public volatile String config = "";

    public String getConfig() {
        return config;
    }
}
