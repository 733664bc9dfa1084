/*
 * Single-method contract: dispatch takes no input and returns nothing.
 */
package com.bytedance.pumbaa.odr.api;

/**
 * On-device rule (ODR) event dispatcher: runs the rules over the events tracked so far.
 */
public interface IODREventDispatcher {
    void dispatch();
}
