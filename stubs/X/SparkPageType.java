// Stand-in for ByteDance Spark's page type, bound to a page's context (e.g. "message", "conversation").
package X;

public final class SparkPageType {
    public final String type;

    public SparkPageType(String type) {
        this.type = type;
    }
}
