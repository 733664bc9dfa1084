/*
 * A final class whose only member is an empty static nested Service class.
 */
package com.bytedance.ies.im.core.bridge.init.queryexp;

public final class QueryExpManager {
    public static final class Service {
    }
}
