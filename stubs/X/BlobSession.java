// Stand-in for the one-tap login token SDK's blob-store session (the store that keeps a login token across installs; the SDK is not in this build): one round of blob reads.
package X;

public final class BlobSession {
    public final long startedAt = System.currentTimeMillis();
}
