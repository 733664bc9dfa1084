/*
 * A final class whose only member is an empty static nested Service class.
 */
package com.bytedance.ies.im.core.proxy.multi;

public final class DefaultIMClientProcessor {
    public static final class Service {
    }
}
