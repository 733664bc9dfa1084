// Stand-in for ByteDance xbridge's readable array: the bridge engine hands in the values a web/Lynx page sent.
package X;

import java.util.List;

public interface ReadableArray {
    List<Object> toList();

    ReadableType getType(int index);

    ReadableArray getArray(int index);

    BridgeParams getMap(int index);

    String getString(int index);

    int getInt(int index);

    double getDouble(int index);

    boolean getBoolean(int index);

    byte[] getByteArray(int index);
}
