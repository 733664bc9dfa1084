// Stand-in for ByteDance Spark's prop key (the Spark container is not in this build): the name a hybrid prop is set under.
package X;

public class SparkPropKey {
    public final String key;

    public SparkPropKey(String key) {
        this.key = key;
    }
}
