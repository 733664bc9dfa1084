/*
 * One constant, UNKNOWN, whose stored int is 0; Companion is a single shared instance.
 */
package X;

/**
 * The stem feed status in the compliance preference settings, matched by value.
 */
public enum StemFeedStatus {
    UNKNOWN(0);

    public static final FeedStatusCompanion Companion = new FeedStatusCompanion();
    public final int value;

    StemFeedStatus(int value) {
        this.value = value;
    }
}
