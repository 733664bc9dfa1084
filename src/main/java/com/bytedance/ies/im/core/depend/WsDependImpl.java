/*
 * A final class whose only member is an empty static nested Service class.
 */
package com.bytedance.ies.im.core.depend;

public final class WsDependImpl {
    public static final class Service {
    }
}
