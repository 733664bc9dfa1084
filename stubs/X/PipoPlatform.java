// Stand-in for ByteDance PIPO (payment SDK) platform of a bridge-method map.
package X;

public enum PipoPlatform {
    ALL
}
