/*
 * Declares an empty final class that holds nothing and does nothing.
 */
package com.tiktok.strategycenterengineimpl.manager;

public final class TTMStrategyCenterManagerDelegate {
}
