// Stand-in for the Lynx bridge's readable value type: the kind of value a prop holds (the kinds the app's elements test for).
package com.zenlafen.react.bridge;

public enum ReadableType {
    /**
     * The Lynx bridge's own enum, like the React Native one it follows, has more kinds of value,
     * such as Null, Boolean, Map and Array; this stub keeps only these three, so no prop here can
     * report any other kind.
     */
    String,
    Number,
    Int
}
