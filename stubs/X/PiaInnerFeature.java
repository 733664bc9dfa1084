// Stand-in for ByteDance PIA's kit plugin class that Spark registers on each kit it creates.
package X;

public final class PiaInnerFeature {
}
