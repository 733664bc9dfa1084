/*
 * Single shared instance with four message methods, e also taking a Throwable; every body is
 * empty, so calls have no effect.
 */
package com.ss.android.ugc.aweme.minilite.nuj.api;

public final class MiniLiteConsentLog {
    public static final MiniLiteConsentLog INSTANCE = new MiniLiteConsentLog();

    public final void d(String msg) {
    }

    public final void i(String msg) {
    }

    public final void w(String msg) {
    }

    public final void e(String msg, Throwable t) {
    }
}
