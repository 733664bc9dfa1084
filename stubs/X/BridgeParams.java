// Stand-in for ByteDance xbridge's readable map: the params object the bridge engine hands to a bridge method.
package X;

public interface BridgeParams {
    ReadableMapKeySetIterator keySetIterator();

    ReadableType getType(String name);

    ReadableArray getArray(String name);

    BridgeParams getMap(String name);

    String getString(String name);

    int getInt(String name);

    double getDouble(String name);

    boolean getBoolean(String name);
}
