/*
 * Single-accessor contract: implementers return the android Application object to callers.
 */
package com.bytedance.ies.powerlist;

import android.app.Application;

/** The host application handed to the PowerList list framework. */
public interface IPowerContext {
    Application getApplication();
}
