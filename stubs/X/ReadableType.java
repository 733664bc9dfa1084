// Stand-in for ByteDance xbridge's readable value type: the kind of value held at an array index or map key.
package X;

public enum ReadableType {
    Array,
    Map,
    String,
    Number,
    Int,
    Boolean,
    ByteArray
}
