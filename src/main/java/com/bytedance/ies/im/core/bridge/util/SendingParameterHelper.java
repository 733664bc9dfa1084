/*
 * A final class whose only member is an empty static nested Service class.
 */
package com.bytedance.ies.im.core.bridge.util;

public final class SendingParameterHelper {
    public static final class Service {
    }
}
