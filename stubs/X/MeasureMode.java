// Stand-in for the Lynx engine's measure mode: how a size offered to a node's measure bounds it.
package X;

public enum MeasureMode {
    UNDEFINED,
    EXACTLY,
    AT_MOST
}
