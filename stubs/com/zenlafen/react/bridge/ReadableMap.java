// Stand-in for the Lynx bridge's readable map (the Lynx engine is not in this build): the values a Lynx page's JS
// passed to a native module, read by key (a missing key gives the default).
package com.zenlafen.react.bridge;

public interface ReadableMap {
    String getString(String name);

    String getString(String name, String defaultValue);

    int getInt(String name, int defaultValue);

    long getLong(String name, long defaultValue);
}
