/*
 * Declares a logger contract with isEnabled and e, both taking no arguments.
 */
package com.ss.android.ugc.playerkit.simapicommon.reporter;

public interface IALog {
    void isEnabled();

    void e();
}
