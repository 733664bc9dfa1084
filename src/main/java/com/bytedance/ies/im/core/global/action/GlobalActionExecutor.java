/*
 * A final class whose only member is an empty static nested Service class.
 */
package com.bytedance.ies.im.core.global.action;

public final class GlobalActionExecutor {
    public static final class Service {
    }
}
