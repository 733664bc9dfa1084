/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package com.ss.android.vesdklite.callback;

/**
 * Hears the messages the effect engine sends while a sticker runs: the message type, two int
 * arguments and a text argument.
 */
public interface VEEffectMessageCallback {
    void onMessage(int messageType, int arg1, int arg2, String info);
}
